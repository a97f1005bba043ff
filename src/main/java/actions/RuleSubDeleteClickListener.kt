/*
 * A delete click on a subscription row finds the row's item and passes it to the adapter
 * callback's onDelete.
 */
package actions

import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.page.rss.subscription.RuleSubAdapter

/** Deletes the row's subscription. */
class RuleSubDeleteClickListener(private val adapter: RuleSubAdapter, private val holder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // If getItem yields null for this position, the click does nothing.
        adapter.getItem(holder.layoutPosition)?.let { adapter.callback.onDelete(it) }
    }
}
