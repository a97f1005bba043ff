package com.belmetro.read.page.widget.text

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.internal.ads.h8_2
import theme.ThemeColors

/** A label in light text on the theme's accent colour, with rounded corners (radius in dp). */
class AccentBgTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val bg = GradientDrawable().apply { setColor(ThemeColors.primary(context)) }

    init {
        background = bg
        setTextColor(ThemeColors.primaryTextColor(context, false))
    }

    fun setRadius(radius: Int) {
        bg.cornerRadius = h8_2.k(radius.toFloat())
    }
}
