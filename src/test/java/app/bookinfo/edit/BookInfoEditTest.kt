/*
 * Opens the edit screen for a stored book under Robolectric and waits for the form to show the
 * stored name. It then saves a changed name and checks the result code and the stored record.
 */
package app.bookinfo.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Book info edit: the stored book loads into the form, and saving stores it and finishes with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class BookInfoEditTest {

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms between checks, so loading
     * gets about 5 seconds before the test fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun editSavesAndFinishesOk() {
        appDb.bookDao.insert(Book(bookUrl = "local://a.txt", name = "旧名", author = "某人"))
        val activity = Robolectric.buildActivity(
            BookInfoEditActivity::class.java, Intent().putExtra("bookUrl", "local://a.txt")
        ).setup().get()
        waitFor { activity.binding.tieBookName.text.toString() == "旧名" }
        activity.binding.tieBookName.setText("新名")
        activity.binding.btnSave.performClick()
        // The assertions run only once the screen has started finishing.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("新名", appDb.bookDao.getBook("local://a.txt")!!.name)
    }
}
