/*
 * Keeps its own list of items and shows one RecyclerView row per item, letting the subclass build
 * and fill each row. A holder is made once per row view and wired by setListeners, then rebound by
 * onBindItem each time a position scrolls into it. setItems replaces the whole list and redraws
 * every row, while onItemMoved swaps two entries and redraws only those.
 */
package com.belmetro.read.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.Collections

/**
 * A list of ITEM shown one row each through a binding of type VB: onCreateBinding makes the row,
 * setListeners wires it once, onBindItem fills it for each item.
 */
abstract class RecyclerAdapter<ITEM, VB : ViewBinding>(@JvmField val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    private val items = ArrayList<ITEM>()

    fun getItems(): List<ITEM> = items

    /**
     * Out-of-range positions give null rather than throwing; for example, position 5 with 3 items.
     */
    fun getItem(position: Int): ITEM? = items.getOrNull(position)

    /**
     * The given list is copied into this one, so a null or empty list clears it.
     */
    fun setItems(items: List<ITEM>?) {
        this.items.clear()
        if (items != null) this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() = setItems(null)

    /**
     * For a drag step between neighbours, such as 2 to 3, the swap gives the same order as a move.
     */
    fun onItemMoved(srcPosition: Int, targetPosition: Int) {
        Collections.swap(items, srcPosition, targetPosition)
        notifyItemMoved(srcPosition, targetPosition)
    }

    abstract fun onCreateBinding(parent: ViewGroup): VB

    abstract fun onBindItem(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    open fun setListeners(holder: ItemViewHolder, binding: VB) {}

    override fun getItemCount() = items.size

    /**
     * The cast holds because every holder's binding comes from onCreateBinding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(onCreateBinding(parent)).also { setListeners(it, it.binding as VB) }

    /**
     * Without payloads, rows are bound with an empty list, so onBindItem always gets a list.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        onBindItem(holder, holder.binding as VB, items[position], payloads)
}
