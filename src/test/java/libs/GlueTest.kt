package libs

import android.app.Activity
import android.content.Intent
import androidx.camera.core.impl.utils.futures.a
import cn.hutool.core.text.csv.CsvReadConfig
import cn.hutool.core.text.csv.CsvUtil
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.page.book.audio.AudioPlayActivity
import com.belmetro.read.sql.entities.Book
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class GlueTest {
    @Test
    fun csvRowHandlerCollectsEachRowAsAMapByHeader() {
        val rows = ArrayList<Map<String, String>>()
        CsvUtil.getReader(CsvReadConfig.defaultConfig().setContainsHeader(true))
            .read(StringReader("name,url\nA,http://a\nB,http://b\n"), a(rows, 0))
        assertEquals(listOf(mapOf("name" to "A", "url" to "http://a"), mapOf("name" to "B", "url" to "http://b")), rows)
    }

    @Test
    fun audioChapterChosenInTheListIsPlayedUnlessItIsTheCurrentOneAtAKeptPosition() {
        val book = Book(bookUrl = "http://audio/1", name = "有声书").apply { durChapterIndex = 2; durChapterPos = 7 }
        AudioPlay.book = book
        val activity = Robolectric.buildActivity(AudioPlayActivity::class.java).setup().get()
        fun choose(index: Int, pos: Int) {
            activity.findViewById<android.view.View>(com.belmetro.read.R.id.btn_chapter)!!.performClick()
            val toc = shadowOf(activity).nextStartedActivityForResult
            assertEquals("http://audio/1", toc.intent.getStringExtra("bookUrl"))
            shadowOf(activity).receiveResult(toc.intent, Activity.RESULT_OK, Intent().putExtra("index", index).putExtra("chapterPos", pos))
        }
        choose(2, 30)
        assertEquals(7, book.durChapterPos)
        choose(5, 30)
        assertEquals(5, book.durChapterIndex)
        assertEquals(0, book.durChapterPos)
        AudioPlay.book = null
    }
}
