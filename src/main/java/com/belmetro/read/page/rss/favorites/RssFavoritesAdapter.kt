/*
 * Shows favourite articles by title in RSS source rows and hands a tapped one to a CallBack, which
 * RssFavoritesActivity implements.
 */
package com.belmetro.read.page.rss.favorites

import android.content.Context
import android.view.ViewGroup
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemRssSourceBinding
import com.belmetro.read.sql.entities.RssStar

/** The favourite articles by title; a tapped one goes to callback. */
class RssFavoritesAdapter(context: Context, @JvmField val callback: CallBack) :
    RecyclerAdapter<RssStar, ItemRssSourceBinding>(context) {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateBinding(parent: ViewGroup) = ItemRssSourceBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemRssSourceBinding, item: RssStar, payloads: MutableList<Any>) {
        binding.tvName.text = item.title
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemRssSourceBinding) {
        // The listener is set once per holder and gets the holder, since no item is passed here.
        binding.root.setOnClickListener(app.listeners.AdapterClickListener(5, this, holder))
    }

    interface CallBack {
        fun openFavorite(rssStar: RssStar)
    }
}
