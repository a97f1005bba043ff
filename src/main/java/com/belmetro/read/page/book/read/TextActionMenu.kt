/*
 * A popup of text actions that uses one adapter for both a horizontal row and a vertical list,
 * starting with the three main items. A tap on any item passes its id to the CallBack and then
 * dismisses the popup. The more button and the dismiss listener each get the popup itself.
 */
package com.belmetro.read.page.book.read

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.read.ui.ActionClickDispatcher
import app.read.ui.AdapterLongClickListener
import app.read.ui.TextActionMenuDismissListener
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemTextActionBinding
import com.belmetro.read.databinding.PopupActionMenuBinding
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.visible

/**
 * The actions on the reader's text (copy, read aloud, search; share among the more ones): the
 * main row, or with the more button the more list; closed, it goes back to the main row unless
 * pref "expandTextMenu" keeps it open. A long press on read aloud switches between reading the
 * selection only and reading on from it (pref "contentReadAloudMod").
 */
class TextActionMenu(@JvmField val context: Context, private val callBack: CallBack) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    @JvmField val binding = PopupActionMenuBinding.inflate(LayoutInflater.from(context))
    /**
     * The adapter is built before menuItems exists, since properties initialize in order; it only
     * receives its items in init, once both lists are set.
     */
    @JvmField val adapter = Adapter(context, this)
    @JvmField val menuItems = listOf(
        Item(R.id.menu_copy, context.getString(R.string.reader_copy)),
        Item(R.id.menu_aloud, context.getString(R.string.read_aloud)),
        Item(R.id.menu_search_content, context.getString(R.string.reader_search))
    )
    /**
     * The three main items plus share, four in all and in that order.
     */
    @JvmField val moreMenuItems = menuItems + Item(R.id.menu_share, context.getString(R.string.reader_share))

    init {
        contentView = binding.root
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerViewMore.layoutManager = LinearLayoutManager(context)
        // Both lists share this adapter, so whichever list was last set shows in both.
        binding.recyclerViewMore.adapter = adapter
        adapter.setItems(menuItems)
        binding.ivMenuMore.setOnClickListener(ActionClickDispatcher(this, 0))
        setOnDismissListener(TextActionMenuDismissListener(this))
    }

    data class Item(val id: Int, val title: String)

    class Adapter(context: Context, private val menu: TextActionMenu) : RecyclerAdapter<Item, ItemTextActionBinding>(context) {
        override fun onCreateBinding(parent: ViewGroup) = ItemTextActionBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemTextActionBinding, item: Item, payloads: MutableList<Any>) {
            binding.textView.text = item.title
            // Other items get null rather than no call, because holders are recycled: a holder
            // that once showed read aloud would otherwise keep its long-press handler.
            binding.root.setOnLongClickListener(if (item.id == R.id.menu_aloud) AdapterLongClickListener(this) else null)
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemTextActionBinding) {
            binding.root.setOnClickListener {
                // The position is read at tap time, e.g. 1 in the main row gives menu_aloud. If
                // getItem finds nothing, no id is sent, but the popup still closes.
                getItem(holder.layoutPosition)?.let { menu.callBack.onMenuItemSelected(it.id) }
                menu.dismiss()
            }
        }
    }

    interface CallBack {
        fun onMenuItemSelected(itemId: Int)
    }
}
