/*
 * Checks BookshelfManageActivity in two ways. Deleting a row asks in a dialog, and cancelling
 * changes nothing. Confirming removes the book, reloads the adapter from the database and posts 0L
 * on the upBookToc LiveEventBus channel. A book with no cover shows a bitmap decoded from the
 * default cover path stored in preferences. The recycler view is measured and laid out by hand so
 * rows exist to bind and click.
 */
package com.belmetro.read.page.book.manage

import android.os.Looper
import com.belmetro.read.R
import com.belmetro.read.databinding.ItemArrangeBookBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookshelfManageActivityTest {

    @Test
    fun deleteAsksFirstThenReloadsAndTellsTheShelf() {
        appDb.bookDao.insert(Book(bookUrl = "u1", name = "剑来风雪", author = "寒山"), Book(bookUrl = "u2", name = "城中风云"))
        val posted = ArrayList<Long>()
        // observeForever records every post for the rest of the test. The list must stay empty
        // after cancel and hold exactly one 0 after confirm.
        LiveEventBus.get<Long>("upBookToc").observeForever { posted.add(it) }
        val activity = Robolectric.buildActivity(BookshelfManageActivity::class.java).setup().get()
        val list = activity.binding.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

        // Taps the first row's click area, presses the given dialog button, drains the looper and
        // lays the list out again, so a later call sees the updated first row.
        fun deleteFirstRow(button: Int) {
            ItemArrangeBookBinding.bind(list.getChildAt(0)).clickArea.performClick()
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        }
        deleteFirstRow(R.id.btn_cancel)
        assertEquals(2, appDb.bookDao.all.size)
        assertEquals(emptyList<Long>(), posted)

        // The first row's book is captured before confirming, so its removal can be checked by
        // equality.
        val first = (list.adapter as ArrangeBookAdapter).getItem(0)
        deleteFirstRow(R.id.btn_confirm)
        assertEquals(appDb.bookDao.all, (list.adapter as ArrangeBookAdapter).data)
        assertEquals(1, appDb.bookDao.all.size)
        assertEquals(false, appDb.bookDao.all.contains(first))
        assertEquals(listOf(0L), posted)
    }

    @Test
    fun aBookWithoutACoverShowsTheDefaultCover() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // A real PNG from the app's assets is copied into filesDir, so the default cover can be
        // decoded into a bitmap.
        val png = java.io.File(context.filesDir, "cover.png").apply { writeBytes(context.assets.open("bg/paper.png").readBytes()) }
        app.ui.PrefsUtils.putString(context, "defaultCover", png.path)
        appDb.bookDao.insert(Book(bookUrl = "u1", name = "剑来风雪"))
        val activity = Robolectric.buildActivity(BookshelfManageActivity::class.java).setup().get()
        val list = activity.binding.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val cover = ItemArrangeBookBinding.bind(list.getChildAt(0)).ivBook
        // Polls until the cover's drawable is a BitmapDrawable.
        testutil.await { cover.drawable is android.graphics.drawable.BitmapDrawable }
    }
}
