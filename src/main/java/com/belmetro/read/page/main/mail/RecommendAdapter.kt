/*
 * Each row shows the title, description, author, tag and cover of a GodMyBookResp. Items are
 * stored as Any and cast when bound, so the list may hold only that type.
 */
package com.belmetro.read.page.main.mail

import app.read.config.MultiClickListener
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemRecommendBinding
import com.belmetro.read.model.resp.GodMyBookResp

/** The "you may like" books of the store page. */
class RecommendAdapter(activity: FragmentActivity) : RecyclerAdapter<Any, ItemRecommendBinding>(activity) {
    override fun onCreateBinding(parent: ViewGroup) = ItemRecommendBinding.inflate(inflater, parent, false)

    /**
     * A new click listener is made on every bind, so a reused row always carries the item it shows
     * now.
     */
    override fun onBindItem(holder: ItemViewHolder, binding: ItemRecommendBinding, item: Any, payloads: MutableList<Any>) {
        // The cast also smart-casts item, so the lines below read its fields directly.
        item as GodMyBookResp
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        binding.tvAuthor.text = item.author
        binding.tvTag.text = item.tag
        binding.ivCover.load(item.img, item.title, item.author)
        // a tap searches the book by its title
        binding.root.setOnClickListener(MultiClickListener(1, this, item))
    }
}
