/*
 * Three Robolectric tests of the audio player screen and AudioPlayService, which share state
 * through the AudioPlay object (status and current book). Media lengths are registered with
 * ShadowMediaPlayer so that the player can prepare the chapter URLs. The screen only starts
 * services, so each test takes the next started service intent and hands it to a service built by
 * hand. The tests cover play, pause and chapter steps, a chapter picked in the chapter list, and a
 * book reached from its info page whose audio URL comes from a served source.
 */
package com.belmetro.read.page.book.audio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belmetro.read.R
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.service.AudioPlayService
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.BookSource
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testutil.await
import testutil.serve

@RunWith(RobolectricTestRunner::class)
class AudioPlayActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun playPauseAndChapterStepsGoThroughThePlayer() {
        appDb.bookDao.insert(Book(bookUrl = "audio-1", name = "有声书", type = 32))
        (0..1).forEach {
            appDb.bookChapterDao.insert(BookChapter(url = "http://audio/$it.mp3", title = "第${it + 1}集", bookUrl = "audio-1", index = it))
            // ShadowMediaPlayer needs a media entry, here 1000 ms long, for each data source the
            // player is given.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio/$it.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        }
        val screen = Robolectric.buildActivity(
            AudioPlayActivity::class.java, Intent(app, AudioPlayActivity::class.java).putExtra("bookUrl", "audio-1")
        ).setup().get()
        // One service is created and reused by every press, so its player and state carry over
        // from one command to the next.
        val service = Robolectric.buildService(AudioPlayService::class.java).create().get()

        // press taps a view, passes the intent the screen started to the service, then idles the
        // main looper every 10 ms until the condition holds or ten seconds pass; the default
        // condition is already true, so the loop idles once and returns.
        fun press(id: Int, until: () -> Boolean = { true }) {
            screen.requireViewById<View>(id).performClick()
            // the service gets each command the screen sends; the chapter is read off the main thread
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 0)
            val deadline = System.currentTimeMillis() + 10_000
            do {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            } while (System.currentTimeMillis() < deadline && !until())
        }

        press(R.id.btn_prev)    // nothing before the first chapter
        assertEquals(0, AudioPlay.book!!.durChapterIndex)
        press(R.id.btn_play) { AudioPlay.status == AudioPlay.PLAY }
        assertEquals(AudioPlay.PLAY, AudioPlay.status)
        press(R.id.btn_play)
        // A second tap on the same button pauses playback, so btn_play switches on the current
        // status.
        assertEquals(AudioPlay.PAUSE, AudioPlay.status)
        press(R.id.btn_next) { AudioPlay.status == AudioPlay.PLAY }
        // The chapter index is read from the database, so the step is expected to be saved and not
        // only held in AudioPlay.book.
        assertEquals(1, appDb.bookDao.getBook("audio-1")!!.durChapterIndex)
        assertEquals(AudioPlay.PLAY, AudioPlay.status)
        assertEquals("第2集", screen.requireViewById<TextView>(R.id.tv_chapter).text.toString())
    }

    @Test
    fun theChapterPickedInTheChapterListIsPlayed() {
        appDb.bookDao.insert(Book(bookUrl = "audio-1", name = "有声书"))
        val activity = Robolectric.buildActivity(
            AudioPlayActivity::class.java, Intent(app, AudioPlayActivity::class.java).putExtra("bookUrl", "audio-1")
        ).setup().get()
        activity.requireViewById<View>(R.id.btn_chapter).performClick()
        // The chapter button starts TocActivity for a result, and the test answers that request by
        // hand below.
        val toc = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.belmetro.read.page.book.toc.TocActivity" to "audio-1",
            toc.intent.component!!.className to toc.intent.getStringExtra("bookUrl"))
        // Index 2 is returned although no chapters are stored for this book, and a play action is
        // expected to follow it.
        shadowOf(activity).receiveResult(toc.intent, Activity.RESULT_OK, Intent().putExtra("index", 2).putExtra("chapterPos", 0))
        assertEquals("play" to 2, shadowOf(app).nextStartedService.action to AudioPlay.book!!.durChapterIndex)
    }

    @Test
    fun anAudioBookOpensFromBookInfoInThePlayerWhichPlaysTheAudioItsSourceGives() {
        // the book's page is its chapter list too; no chapter is stored before it plays
        val base = serve { """{"audio": "a.mp3", "list": [{"name": "第1集", "url": "c1"}]}""" }
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = base, bookSourceType = 1, ruleContent = """{"content": "$.audio"}""",
            ruleToc = """{"chapterList": "$.list[*]", "chapterName": "$.name", "chapterUrl": "$.url"}"""))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "a.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Status is reset because AudioPlay is shared across tests and the wait below looks for
        // PLAY.
        AudioPlay.status = AudioPlay.STOP
        val info = Robolectric.buildActivity(BookInfoActivityCopy::class.java,
            Intent(app, BookInfoActivityCopy::class.java).putExtra("bookUrl", base + "b").putExtra("origin", base)).setup().get()
        await { info.viewModel.bookData.value!!.type and 32 > 0 }
        info.requireViewById<View>(R.id.tv_read).performClick()    // onto the shelf first
        await { info.viewModel.inBookshelf }
        info.requireViewById<View>(R.id.tv_read).performClick()
        val intent = shadowOf(info).nextStartedActivity
        // getActivityInfo maps the intent's component to the declared activity, whose name must be
        // AudioPlayActivity.
        assertEquals(AudioPlayActivity::class.java.name, app.packageManager.getActivityInfo(intent.component!!, 0).name)
        val player = Robolectric.buildActivity(AudioPlayActivity::class.java, intent).setup().get()
        player.requireViewById<View>(R.id.btn_play).performClick()
        // A fresh service handles the play intent that the player screen started.
        Robolectric.buildService(AudioPlayService::class.java).create().get().onStartCommand(shadowOf(app).nextStartedService, 0, 0)
        await { AudioPlay.status == AudioPlay.PLAY }
        // 第1集 can only come from the served list, since no chapter was stored beforehand.
        assertEquals("第1集", player.requireViewById<TextView>(R.id.tv_chapter).text.toString())
    }
}
