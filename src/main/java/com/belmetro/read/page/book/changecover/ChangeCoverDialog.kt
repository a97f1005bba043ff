/*
 * Shows a three-column grid of covers for one book and passes the tapped one back. Name and author
 * travel in the arguments, and the name also becomes the title. ChangeCoverViewModel.initData
 * starts the search, and each change of coversData replaces the grid's items. A tap sends the
 * row's cover url to the host through changeTo, which then closes the dialog.
 */
package com.belmetro.read.page.book.changecover

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogChangeCoverBinding
import com.belmetro.read.databinding.ItemCoverBinding
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * The covers of the book named (name, author) in the enabled sources; the one tapped goes to the
 * host (the parent fragment or the activity, as CallBack) and the dialog closes.
 */
class ChangeCoverDialog() : BaseDialogFragment(R.layout.dialog_change_cover, true) {

    /**
     * Kept in arguments, so the values survive the no-argument recreation.
     */
    constructor(name: String, author: String) : this() {
        arguments = bundleOf("name" to name, "author" to author)
    }

    val binding by viewBinding(DialogChangeCoverBinding::bind)
    val viewModel by viewModels<ChangeCoverViewModel>()
    /**
     * Set in onFragmentCreated; the coversData observer uses it and must not fire first.
     */
    private lateinit var adapter: CoverAdapter

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A missing name becomes "", which is both shown and searched.
        val name = arguments?.getString("name").orEmpty()
        binding.tvTitle.text = name
        adapter = CoverAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // A blank author lets the view model accept a match by name alone.
        viewModel.initData(name, arguments?.getString("author").orEmpty())
    }

    override fun observeData() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed even if
        // the dialog object remains.
        viewModel.coversData.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    private fun changeTo(coverUrl: String) {
        (parentFragment as? CallBack ?: activity as? CallBack)?.coverChangeTo(coverUrl)
        dismissAllowingStateLoss()
    }

    interface CallBack {
        fun coverChangeTo(coverUrl: String)
    }

    private inner class CoverAdapter : RecyclerAdapter<Book, ItemCoverBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemCoverBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemCoverBinding, item: Book, payloads: MutableList<Any>) {
            binding.ivCover.load(item.coverUrl, item.name, item.author)
            binding.tvSource.text = item.originName
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemCoverBinding) {
            binding.root.setOnClickListener {
                // The position is read at tap time; a row whose book has no cover url does
                // nothing.
                getItem(holder.layoutPosition)?.coverUrl?.let { changeTo(it) }
            }
        }
    }
}
