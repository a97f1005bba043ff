/*
 * Posts three feedback entries to the local BookServer, two from user 7 and one from user 8. It
 * then stores user 7 as the local user and opens FeedListActivity. The list must show only user
 * 7's entries, newest first.
 */
package com.belmetro.read.page.feed

import android.os.Looper
import app.book.repository.BookRepository
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class FeedListActivityTest {

    @Test
    fun showsTheStoredUsersFeedbackNewestFirst() {
        BookServer.start()
        // The stored user's id, 7, is the one whose entries should appear.
        appDb.userDao.insert(User(userId = 7))
        runBlocking {
            BookRepository().feedbackQuery("first", 0, 7)
            // This entry belongs to another user and must not appear.
            BookRepository().feedbackQuery("someone else's", 0, 8)
            BookRepository().feedbackQuery("second", 0, 7)
        }
        val activity = Robolectric.buildActivity(FeedListActivity::class.java).setup().get()
        waitFor { activity.adapter.data.size == 2 }
        // The entries were sent first and then second, and are shown second and then first.
        assertEquals(listOf("second", "first"), activity.adapter.data.map { it.content })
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
