/*
 * Shows image files from the assets' bg folder as thumbnails, with each item being a file name.
 * Each bind opens and decodes the named file. Each row's click goes to a BgItemClickListener that
 * holds the adapter and the row's holder.
 */
package com.belmetro.read.page.book.read.config

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.read.config.BgItemClickListener
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemBgImageBinding

/** The preset background images (assets/bg); a tap makes one the style's background. */
class BgAdapter(context: Context) : RecyclerAdapter<String, ItemBgImageBinding>(context) {
    override fun onCreateBinding(parent: ViewGroup) = ItemBgImageBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemBgImageBinding, item: String, payloads: MutableList<Any>) {
        // The asset stream is closed by use once decoding ends. A file that does not decode gives
        // a null drawable, which leaves the image empty.
        binding.ivBg.setImageDrawable(context.assets.open("bg/$item").use { Drawable.createFromStream(it, item) })
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemBgImageBinding) {
        binding.ivBg.setOnClickListener(BgItemClickListener(this, holder))
    }

    fun getItemOrNull(position: Int) = getItem(position)
}
