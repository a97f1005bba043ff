/*
 * Lists the group names used by the stored book sources. upGroups rebuilds the list from the
 * database each time it is called. The view model comes from the hosting activity through
 * activityViewModels, so it is shared with that activity.
 */
package com.belmetro.read.page.book.source.manage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.changesource.ItemClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogSourceGroupManageBinding
import com.belmetro.read.databinding.ItemSourceGroupBinding
import com.belmetro.read.sql.appDb

/** The book sources' groups; a row's delete takes the group out of its sources. */
class GroupManageDialog : BaseDialogFragment(R.layout.dialog_source_group_manage, true) {

    /**
     * Exposed as the Lazy itself, so callers reach the view model through viewModel.value.
     */
    @JvmField
    val viewModel: Lazy<BookSourceViewModel> = activityViewModels()
    private val adapter by lazy { GroupAdapter(requireContext()) }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = DialogSourceGroupManageBinding.bind(view).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Groups are split on commas without trimming, so " A" and "A" show as two rows.
        upGroups()
    }

    /** The groups named by the sources, each once. */
    fun upGroups() = adapter.setItems(
        appDb.bookSourceDao.all.flatMap { it.bookSourceGroup?.split(",").orEmpty() }.filter { it.isNotBlank() }.distinct()
    )

    inner class GroupAdapter(context: Context) : RecyclerAdapter<String, ItemSourceGroupBinding>(context) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceGroupBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceGroupBinding, item: String, payloads: MutableList<Any>) {
            binding.tvGroup.text = item
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceGroupBinding) {
            // Each row's delete button gets an ItemClickListener bound to the row's holder and
            // this dialog.
            binding.tvDel.setOnClickListener(ItemClickListener(this, holder, this@GroupManageDialog))
        }
    }
}
