/*
 * The list follows the groups table through observeAll, so changes made in GroupEditDialog show up
 * without a reload. The adapter keeps a reference to the dialog so its row listener can work from
 * it.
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
import com.belmetro.read.databinding.DialogBookGroupManageBinding
import com.belmetro.read.databinding.ItemSourceGroupBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookGroup
import com.belmetro.read.utils.gone
import ui.actions.DialogActionListener
import ui.actions.ItemClickListener

/**
 * The bookshelf groups, read again on each change: a tapped row opens GroupEditDialog for its group
 * (ui.actions.ItemClickListener case 0), add opens it for a new one; close (DialogActionListener 0) closes.
 */
class GroupManageDialog : BaseDialogFragment(R.layout.dialog_book_group_manage, true) {

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is made locally from the view, because nothing outside this method uses it.
        val binding = DialogBookGroupManageBinding.bind(view)
        val adapter = GroupAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Groups with an id of 0 or below are left out of the list.
        appDb.bookGroupDao.observeAll().observe(viewLifecycleOwner) { groups -> adapter.setItems(groups.filter { it.groupId > 0 }) }
        // A null group opens the edit dialog in its add mode.
        binding.tvAdd.setOnClickListener { ActivityUtils.showDialog(this, GroupEditDialog(null)) }
        binding.tvClose.setOnClickListener(DialogActionListener(this, 0))
    }

    class GroupAdapter(context: Context, private val dialog: GroupManageDialog) :
        RecyclerAdapter<BookGroup, ItemSourceGroupBinding>(context) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceGroupBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceGroupBinding, item: BookGroup, payloads: MutableList<Any>) {
            binding.tvGroup.text = item.groupName
            // Rows here have no delete button; deleting goes through the edit dialog.
            binding.tvDel.gone()
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceGroupBinding) {
            binding.root.setOnClickListener(ItemClickListener(this, holder, dialog, 0))
        }
    }
}
