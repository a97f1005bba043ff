/*
 * Checks the update prompt on the main screen: publish() has BookServer serve an edition record
 * with a code, a force flag and a download URL, and start() builds a MainActivity and returns the
 * single MessageDialog shown since. The tests vary the shelf and the stored user to see when the
 * prompt appears, and check its close button and confirm action.
 */
package com.belmetro.read.page.main

import android.view.View
import android.widget.TextView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.User
import dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.BookServer
import java.util.concurrent.TimeUnit

/** The update check at the main screen's start, against the edition the server publishes. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    // The main screen's update dialog that the start shows within a few seconds (the Mine page has its own)
    private fun start(): MessageDialog? {
        // Counting shown dialogs first lets earlier starts' dialogs be dropped; singleOrNull gives
        // null for none or for more than one.
        val before = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Thirty rounds of 100 ms looper time and a 50 ms real sleep give three seconds of looper
        // time and at least 1.5 s of real time for the check to run.
        repeat(30) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return ShadowDialog.getShownDialogs().drop(before).filterIsInstance<MessageDialog>().singleOrNull()
    }

    private fun publish(code: String, force: Int, fileUrl: String) = BookServer.publishEdition(JsonObject().apply {
        addProperty("status", 1); addProperty("editionCode", code); addProperty("upgradeContent", "")
        addProperty("forceUpdate", force); addProperty("fileUrl", fileUrl)
    })

    @Test
    fun aNewEditionIsOfferedToAReaderWithBooksOnlyWhenNotVip() {
        BookServer.start()
        publish("1.1", 0, "")
        // With an empty shelf no prompt appears; a book makes it appear; a VIP user whose term
        // ends at Long.MAX_VALUE removes it again.
        assertSame(null, start())
        appDb.bookDao.insert(Book(bookUrl = "b1", name = "Shelf book"))
        val dialog = start()!!
        assertEquals(app.getString(R.string.update_version, "1.1"), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_close)!!.visibility)
        appDb.userDao.insert(User(userId = 7, vipStatus = 1, vipStartTime = 0, vipEndTime = Long.MAX_VALUE))
        assertSame(null, start())
    }

    @Test
    fun aForcedEditionHasNoCloseAndItsConfirmOpensTheDownload() {
        BookServer.start()
        publish("2.0", 1, "https://download.example/app.apk")
        appDb.bookDao.insert(Book(bookUrl = "b1", name = "Shelf book"))
        val dialog = start()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_close)!!.visibility)
        dialog.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Confirming is expected to start an activity whose data is the published file URL.
        assertEquals("https://download.example/app.apk", shadowOf(app).nextStartedActivity.dataString)
    }
}
