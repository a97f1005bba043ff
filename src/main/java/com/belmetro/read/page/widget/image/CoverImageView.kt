package com.belmetro.read.page.widget.image

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** A book cover: the image at url, a plain cover colour while it loads or when there is none. */
class CoverImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** The path or url of the image loaded last. */
    var bitmapPath: String? = null
        private set

    fun load(url: String? = null, name: String? = null, author: String? = null) {
        bitmapPath = url
        contentDescription = listOfNotNull(name, author).filter { it.isNotEmpty() }.joinToString(" ")
        val cover = ColorDrawable(Color.rgb(0x8d, 0x6e, 0x63))
        Glide.with(this).load(url).placeholder(cover).error(cover).centerCrop().into(this)
    }
}
