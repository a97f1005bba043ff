/*
 * Shows rule subscriptions in a drag-to-reorder list and passes user actions to a RuleSubCallback.
 * While an item is dragged, onMove swaps the customOrder values of the two items and collects them
 * in pendingSubs. When the drag ends, onClearView saves them all in one onSave call and empties
 * the set. Row, delete and toggle clicks are handled by listener classes that receive this adapter
 * and the row's holder.
 */
package com.belmetro.read.page.rss.subscription

import actions.RuleSubDeleteClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemRuleSubBinding
import com.belmetro.read.page.widget.recycler.ItemTouchCallback
import com.belmetro.read.sql.entities.RuleSub
import handlers.RuleSubItemClickListener
import menus.RuleSubToggleClickListener

class RuleSubAdapter(context: RuleSubActivity, callBack: RuleSubActivity) :
    RecyclerAdapter<RuleSub, ItemRuleSubBinding>(context),
    ItemTouchCallback.TouchListener {

    /**
     * This is the second constructor argument, typed as the interface, so RuleSubActivity has to
     * implement RuleSubCallback.
     */
    val callback: RuleSubCallback = callBack

    /**
     * These labels are indexed by RuleSub.type in onBindItem, so every type value must be a valid
     * index into this array.
     */
    private val ruleTypes = context.resources.getStringArray(R.array.rule_type)
    /**
     * Holds items whose customOrder changed since the last save. It is filled by onMove and
     * drained by onClearView.
     */
    private val pendingSubs = HashSet<RuleSub>()

    override fun onClearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // Save the orders swapped while dragging
        if (pendingSubs.isNotEmpty()) {
            // The set is turned into an array so it can be spread into the vararg onSave.
            val subArray = pendingSubs.toTypedArray()
            callback.onSave(*subArray)
            // Clearing here means the next drag starts from an empty set, so items from an earlier
            // drag are not saved again.
            pendingSubs.clear()
        }
    }

    override fun onMove(srcPosition: Int, targetPosition: Int) {
        val srcItem = getItem(srcPosition)
        val targetItem = getItem(targetPosition)
        if (srcItem != null && targetItem != null) {
            // Swapping equal orders would change nothing to persist, so the callback is told
            // instead. For example, orders 3 and 5 become 5 and 3 and both items are queued.
            if (srcItem.customOrder == targetItem.customOrder) {
                callback.onSameOrder()
            } else {
                val temp = srcItem.customOrder
                srcItem.customOrder = targetItem.customOrder
                targetItem.customOrder = temp
                pendingSubs.add(srcItem)
                pendingSubs.add(targetItem)
            }
        }
        // The visual move happens even when the orders were equal or an item lookup returned null,
        // so the list order can differ from the stored customOrder.
        onItemMoved(srcPosition, targetPosition)
    }

    override fun onDragStart() {
    }

    override fun onBindItem(
        holder: ItemViewHolder,
        binding: ItemRuleSubBinding,
        item: RuleSub,
        payloads: MutableList<Any>
    ) {
        binding.run {
            // The type is used as an index, so a value outside the rule_type array throws.
            tvType.text = ruleTypes[item.type]
            tvName.text = item.name
            tvUrl.text = item.url
        }
    }

    override fun onCreateBinding(parent: ViewGroup): ItemRuleSubBinding {
        // Passes false because RecyclerView attaches the row view itself.
        return ItemRuleSubBinding.inflate(inflater, parent, false)
    }

    /**
     * The toggle listener also gets the binding, unlike the row and delete listeners.
     */
    override fun setListeners(holder: ItemViewHolder, binding: ItemRuleSubBinding) {
        binding.run {
            root.setOnClickListener(RuleSubItemClickListener(this@RuleSubAdapter, holder))
            ivDelete.setOnClickListener(RuleSubDeleteClickListener(this@RuleSubAdapter, holder))
            ivToggle.setOnClickListener(
                RuleSubToggleClickListener(
                    this@RuleSubAdapter,
                    binding,
                    holder
                )
            )
        }
    }

    /**
     * onSave takes a vararg so that all items changed by one drag arrive in a single call.
     */
    interface RuleSubCallback {
        fun onToggle(ruleSub: RuleSub)
        fun onDelete(ruleSub: RuleSub)
        fun onEdit(ruleSub: RuleSub)
        fun onSave(vararg ruleSub: RuleSub)
        fun onSameOrder()
    }

}
