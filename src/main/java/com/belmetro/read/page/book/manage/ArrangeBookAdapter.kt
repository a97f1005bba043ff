/*
 * Fills each row with a Book's name, author and cover, and reports a tap on the row's click area
 * to the Callback, which decides what happens to that book.
 */
package com.belmetro.read.page.book.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.belmetro.read.databinding.ItemArrangeBookBinding
import com.belmetro.read.sql.entities.Book
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class ArrangeBookAdapter(val callBack: Callback) : BaseBindingAdapter<Book, ItemArrangeBookBinding>(null) {

    interface Callback {
        fun requestDelete(book: Book)
    }

    override fun convert(holder: VBViewHolder<ItemArrangeBookBinding>, item: Book) {
        holder.binding.run {
            nameView.text = item.name
            authorView.text = item.author
            // Rows with an empty author hide that view.
            authorView.isGone = item.author.isEmpty()
            ivBook.load(item.coverUrl)
            clickArea.setOnClickListener {
                // The position is read at tap time, so the book matches the row's current place.
                callBack.requestDelete(getItem(holder.layoutPosition))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemArrangeBookBinding {
        return ItemArrangeBookBinding.inflate(inflater, parent, false)
    }
}
