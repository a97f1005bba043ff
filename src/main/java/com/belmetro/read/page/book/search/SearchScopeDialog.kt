/*
 * Chooses where a book search looks. The radio group switches the list between the group names of
 * the enabled sources and the enabled sources themselves. The inner adapter keeps the picks
 * (selectGroups, selectedSource) across rebinds and list switches. Both lists are read from the
 * database lazily on first use and are not reloaded while the dialog lives.
 */
package com.belmetro.read.page.book.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener
import app.listeners.CheckedChangeDispatcher
import app.listeners.DialogClickListener
import app.search.SearchScopeEvent
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.databinding.DialogSearchScopeBinding
import com.belmetro.read.databinding.ItemSearchScopeBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/**
 * Where a book search looks: the checked groups of sources, or one source. OK reports the scope to
 * the callback (the parent fragment or the activity), reset reports all sources.
 */
class SearchScopeDialog : BaseDialogFragment(R.layout.dialog_search_scope) {
    lateinit var binding: DialogSearchScopeBinding
    @JvmField val adapter = lazy { RecyclerAdapter() }
    /**
     * Resolved on every access. A parent fragment that implements Callback wins; otherwise the
     * activity is cast, which throws ClassCastException if it does not implement Callback.
     */
    val callback: Callback get() = parentFragment as? Callback ?: activity as Callback
    private val sources by lazy { appDb.bookSourceDao.all.filter { it.enabled } }
    private val groups by lazy {
        // Each source's comma-separated groups are split, trimmed, stripped of empties and made
        // unique. For example "A, B" and "B," give ["A", "B"].
        sources.flatMap { it.bookSourceGroup.orEmpty().split(",") }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogSearchScopeBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter.value
        // Any change of the radio choice swaps the list between groups and sources.
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> upData() }
        binding.tvOk.setOnClickListener(ActionClickListener(this, 4))
        binding.tvReset.setOnClickListener(DialogClickListener(this, 4))
        upData()
    }

    private fun upData() {
        adapter.value.setItems(if (binding.groupOption.isChecked) groups else sources)
    }

    /** Rows are group names (check boxes) or sources (one checked at a time). */
    inner class RecyclerAdapter : com.belmetro.read.base.adapter.RecyclerAdapter<Any, ItemSearchScopeBinding>(requireContext()) {
        @JvmField val selectGroups = arrayListOf<String>()
        @JvmField var selectedSource: BookSource? = null

        override fun onCreateBinding(parent: ViewGroup) = ItemSearchScopeBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSearchScopeBinding, item: Any, payloads: MutableList<Any>) {
            // The old listener is cleared before isChecked is set, so rebinding a recycled row
            // cannot fire the previous item's listener and change the selection.
            binding.checkBox.setOnCheckedChangeListener(null)
            if (item is BookSource) {
                binding.checkBox.text = item.bookSourceName
                // Only the source equal to selectedSource shows as checked.
                binding.checkBox.isChecked = selectedSource == item
                binding.checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(1, this, item))
            } else {
                binding.checkBox.text = item.toString()
                binding.checkBox.isChecked = item in selectGroups
                // isPressed limits changes to the user's touches, so the check set during binding
                // never adds or removes a group.
                binding.checkBox.setOnCheckedChangeListener { button, checked ->
                    if (button.isPressed) if (checked) selectGroups.add(item as String) else selectGroups.remove(item)
                }
            }
        }
    }

    fun interface Callback {
        fun onSearchScopeOk(searchScope: SearchScopeEvent)
    }
}
