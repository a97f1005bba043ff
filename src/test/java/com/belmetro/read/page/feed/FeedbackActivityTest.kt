/*
 * Opens FeedbackActivity with user 9 stored and the local BookServer running, then submits blank
 * text followed by real text. Text made only of spaces is refused with a toast. Real text is sent
 * for the stored user and the activity finishes. After that, the server's list for user 9 holds
 * exactly one entry.
 */
package com.belmetro.read.page.feed

import android.os.Looper
import app.book.repository.BookRepository
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun refusesBlankTextAndSendsTheStoredUsersText() {
        BookServer.start()
        appDb.userDao.insert(User(userId = 9))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.etContent.setText("   ")
        activity.binding.tvSubmit.performClick()
        // Input made only of whitespace counts as empty.
        assertEquals(activity.getString(R.string.channel_feedback_empty), ShadowToast.getTextOfLatestToast())

        activity.binding.etContent.setText("  more fonts  ")
        activity.binding.tvSubmit.performClick()
        waitFor { activity.isFinishing }
        // Reads back page 1, up to 20 entries, for user 9 from the server.
        val sent = runBlocking { BookRepository().userFeedQuery(1, 20, 9) }
        assertEquals(1, sent.size)
        // The saved content ends with a closing bracket, one space and the text without its outer
        // spaces. So a bracketed prefix comes before it, and the text was trimmed.
        assertTrue(sent[0].content, sent[0].content.endsWith("] more fonts"))
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
