package com.belmetro.read.page.widget.image

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.PrefsUtils
import com.bumptech.glide.Glide

/**
 * A book cover: the image at url, else the default cover picked in the settings for the current
 * mode (day or night); a plain cover colour while it loads or when there is none.
 */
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
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val path = if (url.isNullOrEmpty()) PrefsUtils.getString(context, if (night) "defaultCoverDark" else "defaultCover") else url
        Glide.with(this).load(path).placeholder(cover).error(cover).centerCrop().into(this)
    }
}
