package com.belmetro.read.page.book.audio

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belmetro.read.R
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayActivityTest {

    @Test
    fun playNextAndTheChapterPickedInTheListGoToThePlayer() {
        appDb.bookDao.insert(Book(bookUrl = "audio-1", name = "有声书"))
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            AudioPlayActivity::class.java, Intent(context, AudioPlayActivity::class.java).putExtra("bookUrl", "audio-1")
        ).setup().get()
        val app = shadowOf(context)
        activity.requireViewById<View>(R.id.btn_play).performClick()
        assertEquals("play", app.nextStartedService.action)
        AudioPlay.status = AudioPlay.PLAY
        activity.requireViewById<View>(R.id.btn_play).performClick()
        assertEquals("pause", app.nextStartedService.action)
        activity.requireViewById<View>(R.id.btn_next).performClick()
        assertEquals("play" to 1, app.nextStartedService.action to AudioPlay.book!!.durChapterIndex)
        // the chapter list (TocActivity) answers with the chapter picked
        activity.requireViewById<View>(R.id.btn_chapter).performClick()
        val toc = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.belmetro.read.page.book.toc.TocActivity" to "audio-1",
            toc.intent.component!!.className to toc.intent.getStringExtra("bookUrl"))
        shadowOf(activity).receiveResult(toc.intent, Activity.RESULT_OK, Intent().putExtra("index", 2).putExtra("chapterPos", 0))
        assertEquals("play" to 2, app.nextStartedService.action to AudioPlay.book!!.durChapterIndex)
    }
}
