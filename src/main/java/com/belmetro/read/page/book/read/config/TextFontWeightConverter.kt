package com.belmetro.read.page.book.read.config

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.click.NextClickListener
import com.belmetro.read.R

/**
 * A font-weight setting: its text names the weight chosen (0 normal, 1 bold, 2 light); a tap asks
 * for another (NextClickListener case 4) and onChanged is told.
 */
class TextFontWeightConverter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    val names: Array<String> = context.resources.getStringArray(R.array.reader_font_weights)
    var fontWeight = 0
        private set
    var onChanged: (() -> Unit)? = null

    init {
        upUi(0)
        setOnClickListener(NextClickListener(this, 4))
    }

    fun upUi(weight: Int) {
        fontWeight = weight
        text = names[weight]
        setTypeface(null, if (weight == 1) Typeface.BOLD else Typeface.NORMAL)
    }
}
