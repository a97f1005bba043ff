/*
 * Items are typed as Any and cast in onBindItem, so the list must hold only GodMyBookResp.
 */
package com.belmetro.read.page.main.mail

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemNumHotBinding
import com.belmetro.read.model.resp.GodMyBookResp

/** The hot books of the store page, each with its place in the list. */
class NumHotAdapter(activity: FragmentActivity) : RecyclerAdapter<Any, ItemNumHotBinding>(activity) {
    override fun onCreateBinding(parent: ViewGroup) = ItemNumHotBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemNumHotBinding, item: Any, payloads: MutableList<Any>) {
        item as GodMyBookResp
        // layoutPosition counts from 0, so the first row shows 1 and, for example, the fourth
        // shows 4.
        binding.tvNum.text = (holder.layoutPosition + 1).toString()
        binding.tvTitle.text = item.title
        binding.ivCover.load(item.img, item.title, item.author)
    }
}
