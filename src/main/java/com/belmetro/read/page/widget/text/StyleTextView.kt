package com.belmetro.read.page.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A read style's sample in the style lists: taps count only while isInView, long presses edit only
 * an isEditable style, and selectable tells whether it may be chosen.
 */
class StyleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    @JvmField var isInView = true
    @JvmField var isEditable = true
    @JvmField var selectable = true
}
