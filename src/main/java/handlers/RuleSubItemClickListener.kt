/*
 * Finds the tapped row's item by the holder's current layout position and passes it to the adapter
 * callback's onEdit. If that position has no item, nothing happens.
 */
package handlers

import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.page.rss.subscription.RuleSubAdapter

/** A tap on a subscription row edits it. */
class RuleSubItemClickListener(private val adapter: RuleSubAdapter, private val holder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.getItem(holder.layoutPosition)?.let { adapter.callback.onEdit(it) }
    }
}
