/*
 * Lets a list's rows be dragged up and down and reports each drag to a TouchListener: onDragStart
 * when a row is picked up, onMove for each step past another row, and onClearView after the drop.
 */
package com.belmetro.read.page.widget.recycler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Rows are dragged up and down (after a long press); the listener hears each move, the start and the end. */
class ItemTouchCallback(private val listener: TouchListener) : ItemTouchHelper.Callback() {

    /**
     * Swipe directions are 0, so a swipe never reaches onSwiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // These are binding-adapter positions. The listener has to move its own items, because
        // returning true tells ItemTouchHelper the move is done.
        listener.onMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // This also runs on the drop, with ACTION_STATE_IDLE, so only a drag state counts as a
        // start.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) listener.onDragStart()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onClearView(recyclerView, viewHolder)
    }

    interface TouchListener {
        fun onMove(srcPosition: Int, targetPosition: Int)
        fun onDragStart()
        fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    }
}
