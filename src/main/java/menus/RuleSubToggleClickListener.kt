/*
 * Finds the row's item by the holder's current position and flips its autoUpdate flag. It then
 * mirrors the flag in the toggle icon's selected state and hands the item to the adapter
 * callback's onToggle. If the position has no item, nothing changes.
 */
package menus

import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.databinding.ItemRuleSubBinding
import com.belmetro.read.page.rss.subscription.RuleSubAdapter

/** Turns the row's automatic update on or off and shows the new state. */
class RuleSubToggleClickListener(
    private val adapter: RuleSubAdapter,
    private val binding: ItemRuleSubBinding,
    private val holder: ItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ruleSub = adapter.getItem(holder.layoutPosition) ?: return
        ruleSub.autoUpdate = !ruleSub.autoUpdate
        binding.ivToggle.isSelected = ruleSub.autoUpdate
        adapter.callback.onToggle(ruleSub)
    }
}
