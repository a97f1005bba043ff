/*
 * Exercises GroupEditDialog and GroupManageDialog on a bare AppCompatActivity themed with
 * AppTheme. show attaches a dialog through the activity's fragment manager and drains the looper.
 * The save extension types a name, presses OK and waits until the dialog is removed. The first
 * test covers the empty-name toast, adding, renaming, and deleting behind a confirmation. The
 * second adds a group from the manage dialog and waits for its list to show the name.
 */
package com.belmetro.read.page.book.group

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupEditDialogTest {
    /**
     * The theme is set on the activity before setup, so it applies before any view is inflated.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Alternates draining the main looper with 10 ms sleeps for up to 10 s, giving background work
     * time to land. The final assertEquals fails the test if the condition still does not hold.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    private fun show(group: BookGroup?) = GroupEditDialog(group).also {
        it.show(screen.supportFragmentManager, "groupEdit")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun GroupEditDialog.save(name: String) {
        binding.editGroupName.setText(name)
        binding.tvOk.performClick()
        // Returns only once the dialog is gone, so the checks that follow run after it has
        // dismissed itself.
        idleUntil { !isAdded }
    }

    @Test
    fun groupIsAddedRenamedAndDeletedAfterConfirming() {
        val dialog = show(null)
        // An empty name keeps the dialog open with this toast, which is why the same dialog can
        // then be saved.
        dialog.binding.tvOk.performClick()
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast())
        dialog.save("玄幻")
        show(null).save("都市")
        // The two saves are expected to become ids 1 and 2, in the order they were made.
        assertEquals(listOf(BookGroup(1, "玄幻", null, 1), BookGroup(2, "都市", null, 2)), appDb.bookGroupDao.all)

        show(appDb.bookGroupDao.getByID(1)).save("仙侠")
        assertEquals("仙侠", appDb.bookGroupDao.getByID(1)!!.groupName)

        // The group field is read as a bit set here: 3 is groups 1 and 2. After group 1 is
        // deleted, the test expects 2.
        appDb.bookDao.insert(Book(bookUrl = "b1", name = "星河剑主", group = 3))
        val deleting = show(appDb.bookGroupDao.getByID(1))
        // The footer's left button only asks. The delete happens on the latest alert's positive
        // button.
        deleting.binding.tvFooterLeft.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !deleting.isAdded }
        assertEquals(null, appDb.bookGroupDao.getByID(1))
        assertEquals(2L, appDb.bookDao.getBook("b1")!!.group)
    }

    @Test
    fun manageAddsAGroupAndListsItsNewName() {
        val manage = GroupManageDialog().also { it.show(screen.supportFragmentManager, "manage") }
        shadowOf(Looper.getMainLooper()).idle()
        // The add button opens a GroupEditDialog as a child of the manage dialog.
        manage.requireView().requireViewById<android.view.View>(R.id.tv_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Found through the manage dialog's childFragmentManager, not the activity's, and single()
        // fails if there is not exactly one.
        manage.childFragmentManager.fragments.filterIsInstance<GroupEditDialog>().single().save("玄幻")
        val rows = manage.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter as GroupManageDialog.GroupAdapter
        // Polled, since the adapter's rows change only after the save reaches the list.
        idleUntil { rows.getItems().map { it.groupName } == listOf("玄幻") }
    }
}
