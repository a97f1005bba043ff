/*
 * The group is passed as JSON in the arguments and read back in onFragmentCreated. A null group
 * stores nothing, which leaves bookGroup null, hides the delete footer and marks the add case. The
 * nested OnUpdated, OnAdded and DeleteGroupAction are no-argument callables that end by closing
 * the dialog.
 */
package com.belmetro.read.page.book.group

import app.listeners.MultiActionClickListener
import app.listeners.ActivityClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.click2.ClickDispatcher
import app.ui.GsonHolder
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogBookGroupEditBinding
import com.belmetro.read.sql.entities.BookGroup
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * Adds a bookshelf group (no bookGroup) or edits one: its name and cover (tap the cover to pick an
 * image). OK saves (app/click2 ClickDispatcher case 1: an empty name is refused), delete asks first.
 */
class GroupEditDialog() : BaseDialogFragment(R.layout.dialog_book_group_edit, true) {

    constructor(bookGroup: BookGroup?) : this() {
        // Arguments survive recreation, so a dialog rebuilt through the empty constructor still
        // finds the group.
        arguments = Bundle().apply { bookGroup?.let { putString("group", GsonHolder.getGson().toJson(it)) } }
    }

    val binding by viewBinding(DialogBookGroupEditBinding::bind)

    /**
     * The Lazy itself is exposed so other classes can reach the view model; the view model is
     * created on the first read of value.
     */
    @JvmField
    val viewModelDelegate: Lazy<GroupViewModel> = viewModels()

    @JvmField
    var bookGroup: BookGroup? = null

    /**
     * A cancelled pick gives a null uri and leaves the cover unchanged; a picked image is only
     * displayed here.
     */
    private val selectCover = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { binding.coverView.load(it.toString()) }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        bookGroup = arguments?.getString("group")?.let { GsonHolder.getGson().fromJson(it, BookGroup::class.java) }
        binding.run {
            editGroupName.setText(bookGroup?.groupName)
            coverView.load(bookGroup?.cover)
            coverView.setOnClickListener { selectCover.launch("image/*") }
            tvFooterLeft.visibility = if (bookGroup != null) View.VISIBLE else View.GONE
            tvOk.setOnClickListener(ClickDispatcher(1, this, this@GroupEditDialog))
            tvCancel.setOnClickListener(ActivityClickListener(this@GroupEditDialog, 2))
            tvFooterLeft.setOnClickListener(MultiActionClickListener(this@GroupEditDialog, 2))
        }
    }

    /** Edited: close. */
    class OnUpdated(private val dialog: GroupEditDialog) : () -> Unit {
        override fun invoke() = dialog.dismissAllowingStateLoss()
    }

    /** Added: close. */
    class OnAdded(private val dialog: GroupEditDialog) : () -> Unit {
        override fun invoke() = dialog.dismissAllowingStateLoss()
    }

    /** Confirmed delete: the group goes, then the dialog closes. */
    class DeleteGroupAction(private val dialog: GroupEditDialog) : () -> Unit {
        override fun invoke() {
            // Without a group, as in the add case, there is nothing to delete, and the dialog
            // stays open.
            val group = dialog.bookGroup ?: return
            // delGroup runs this in its finally step, so the dialog closes whether or not the
            // delete succeeded.
            dialog.viewModelDelegate.value.delGroup(group) { dialog.dismissAllowingStateLoss() }
        }
    }
}
