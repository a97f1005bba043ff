/*
 * Group ids are treated as bit flags: a group is checked when groupId and its id share a bit, so
 * groupId 5 checks groups 1 and 4 and leaves group 2 unchecked. groupId is read from the arguments
 * in onCreate, changed by the row check listeners, and read by the OK listener. The group list
 * follows the table through observeAll.
 */
package com.belmetro.read.page.book.group

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ActivityUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogGroupSelectBinding
import com.belmetro.read.databinding.ItemGroupSelectBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookGroup
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import ui.actions.GroupCheckListener
import ui.actions.ItemMenuClickListener
import ui.actions.ViewClickListener

/**
 * Picks the groups of a book: groupId (from the "groupId" argument) holds the sum of the checked
 * groups' ids; OK hands it to the callback (the parent fragment or the activity) and closes; a
 * row's edit opens GroupEditDialog for its group; manage opens GroupManageDialog.
 */
class GroupSelectDialog : BaseDialogFragment(R.layout.dialog_group_select, true) {

    @JvmField
    var groupId: Long = 0

    @JvmField
    var callback: Callback? = null

    val binding by viewBinding(DialogGroupSelectBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Callback takes precedence over the activity; with
        // neither, callback stays null.
        callback = parentFragment as? Callback ?: context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, no group starts checked. A recreated dialog starts again from the
        // argument value, because the field itself is not saved.
        groupId = arguments?.getLong("groupId") ?: 0
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = GroupAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Groups with an id of 0 or below are not offered.
        appDb.bookGroupDao.observeAll().observe(viewLifecycleOwner) { groups -> adapter.setItems(groups.filter { it.groupId > 0 }) }
        binding.tvOk.setOnClickListener(ViewClickListener(this, 0))
        // The manage dialog opens on top of this one, and this list updates through its own
        // observer.
        binding.tvManage.setOnClickListener { ActivityUtils.showDialog(this, GroupManageDialog()) }
    }

    /** The groups, checked when in groupId; a check changes groupId. */
    class GroupAdapter(context: Context, private val dialog: GroupSelectDialog) :
        RecyclerAdapter<BookGroup, ItemGroupSelectBinding>(context) {
        override fun onCreateBinding(parent: ViewGroup) = ItemGroupSelectBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemGroupSelectBinding, item: BookGroup, payloads: MutableList<Any>) {
            binding.cbGroup.text = item.groupName
            // The infix and binds more tightly than >, so this reads as (groupId and id) > 0; for
            // example, 6 and 4 is 4, which is checked, while 6 and 1 is 0, which is not.
            binding.cbGroup.isChecked = dialog.groupId and item.groupId > 0
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemGroupSelectBinding) {
            binding.cbGroup.setOnCheckedChangeListener(GroupCheckListener(this, holder, dialog))
            binding.tvEdit.setOnClickListener(ItemMenuClickListener(dialog, this, holder, 0))
        }
    }

    interface Callback {
        fun onGroupsSelected(groupId: Long)
    }

    companion object {
        const val REQUEST_CODE = -1
    }
}
