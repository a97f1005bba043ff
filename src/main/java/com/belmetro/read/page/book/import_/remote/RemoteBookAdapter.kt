/*
 * Binds remote folder entries to rows with a checkbox, name and size, and keeps the set of books
 * the user checked. Books already on the shelf show checked but disabled. Folders hide the
 * checkbox and get a trailing slash. Row clicks go through AdapterClickListener, and CallBack lets
 * the host open a folder or redraw its selection count.
 */
package com.belmetro.read.page.book.import_.remote

import android.content.Context
import android.text.format.Formatter
import android.view.ViewGroup
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemRemoteBookBinding
import com.belmetro.read.model.remote.RemoteBook

/** The folder's entries: folders open on a tap, books are selected (unless already on the shelf). */
class RemoteBookAdapter(context: Context, @JvmField val callback: CallBack) :
    RecyclerAdapter<RemoteBook, ItemRemoteBookBinding>(context) {

    /**
     * Membership depends on RemoteBook's equals and hashCode. The activity reads this set and
     * clears it after adding.
     */
    @JvmField
    val selected = HashSet<RemoteBook>()

    override fun onCreateBinding(parent: ViewGroup) = ItemRemoteBookBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemRemoteBookBinding, item: RemoteBook, payloads: MutableList<Any>) {
        binding.cbSelect.isChecked = item in selected || item.isOnBookShelf
        binding.cbSelect.isEnabled = !item.isOnBookShelf
        // A bind with payloads refreshes only the checkbox state; a full bind also sets
        // visibility, name and size.
        if (payloads.isNotEmpty()) return
        binding.cbSelect.visibility = if (item.isDir) android.view.View.INVISIBLE else android.view.View.VISIBLE
        binding.tvName.text = if (item.isDir) item.filename + "/" else item.filename
        binding.tvInfo.text = if (item.isDir) "" else Formatter.formatFileSize(context, item.size)
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemRemoteBookBinding) {
        binding.root.setOnClickListener(app.listeners.AdapterClickListener(1, this, holder))
    }

    interface CallBack {
        fun openDir(remoteBook: RemoteBook)
        fun updateSelection()
    }
}
