/*
 * Lists a feed's articles by title in RecyclerView rows that reuse the RSS source row layout; taps
 * are routed to a CallBack, which RssSortActivity implements to open the article.
 */
package com.belmetro.read.page.rss.article

import android.content.Context
import android.view.ViewGroup
import app.read.config.MultiClickListener
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemRssSourceBinding
import com.belmetro.read.sql.entities.RssArticle

/** A feed's articles by title; a tap opens one (CallBack). */
class RssArticlesAdapter1(context: Context, @JvmField val callback: CallBack) :
    RecyclerAdapter<RssArticle, ItemRssSourceBinding>(context) {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateBinding(parent: ViewGroup) = ItemRssSourceBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemRssSourceBinding, item: RssArticle, payloads: MutableList<Any>) {
        binding.tvName.text = item.title
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemRssSourceBinding) {
        // The listener is set once per holder rather than per bind, so it gets the holder, not an
        // item.
        binding.root.setOnClickListener(MultiClickListener(2, this, holder))
    }

    interface CallBack {
        fun openArticle(rssArticle: RssArticle)
    }
}
