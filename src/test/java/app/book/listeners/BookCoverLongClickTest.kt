/*
 * Stores a book with a cover path and opens the info screen for its URL under Robolectric. It then
 * checks that a long press on the cover view is consumed and leaves a PhotoDialog among the
 * fragments.
 */
package app.book.listeners

import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.page.widget.dialog.PhotoDialog
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Book info: a shelf book shows, and a long press on its cover opens the cover full size. */
@RunWith(RobolectricTestRunner::class)
class BookCoverLongClickTest {

    @Test
    fun coverLongPressOpensPhoto() {
        appDb.bookDao.insert(Book(bookUrl = "local://b.txt", name = "书名", coverUrl = "/sdcard/c.png"))
        val activity = Robolectric.buildActivity(
            BookInfoActivity::class.java, Intent().putExtra("bookUrl", "local://b.txt")
        ).setup().get()
        // Runs work posted during setup before the cover is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(activity.findViewById<android.view.View>(com.belmetro.read.R.id.iv_cover)!!.performLongClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PhotoDialog })
    }
}
