/*
 * Shows a battery level as text, optionally after a charge string, and in battery mode draws a
 * battery outline around the digits. showLevel sets the text and remembers the level. onDraw finds
 * where the digits start in the laid-out text and draws a stroked body with a filled tip to their
 * right. setBattery switches to the number font and from then on blocks outside typeface changes.
 */
package com.belmetro.read.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.internal.ads.h8_2

class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {


    /**
     * While false, onDraw draws only the text and setTypeface passes through.
     */
    private var batteryMode: Boolean = false
    private val batteryPaint: Paint = Paint()
    private val textBounds: Rect = Rect()
    private val tipBounds: Rect = Rect()
    /**
     * Kept apart from the text so onDraw can measure just the digits at its end.
     */
    private var batteryLevel = 0

    /**
     * The font asset is read only the first time battery mode is turned on.
     */
    private val batteryTypeface by lazy {
        Typeface.createFromAsset(context.assets, "font/number.ttf")
    }

    init {
        setPadding(h8_2.l(4), h8_2.l(3), h8_2.l(6), h8_2.l(3))
        batteryPaint.strokeWidth = h8_2.k(1f)
        batteryPaint.isAntiAlias = true
        // Starts with the text colour; setColor keeps both colours the same afterwards.
        batteryPaint.color = paint.color
    }

    @SuppressLint("SetTextI18n")
    fun showLevel(batteryLevel: Int, charge: String?) {
        this.batteryLevel = batteryLevel
        if (charge.isNullOrEmpty()) {
            this.text = "$batteryLevel"
        } else {
            this.text = "$charge  $batteryLevel"
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!batteryMode) {
            return
        }
        layout.getLineBounds(0, textBounds)
        // Character index of the first digit: for text "+  85" (length 5) and level 85 it is 5 - 2
        // = 3.
        val offset = layout.getPrimaryHorizontal(text.length - "$batteryLevel".length).toInt()
        val bodyLeft = offset + h8_2.l(2)
        val levelRight = bodyLeft + Layout.getDesiredWidth("$batteryLevel", paint).toInt()
        val bodyRight = levelRight + h8_2.l(4)
        textBounds.set(bodyLeft, h8_2.l(2), bodyRight, height - h8_2.l(2))
        // A third of the body height; the tip covers the middle third, so a 30-pixel body gets a
        // tip from top + 10 to bottom - 10.
        val dhr = (textBounds.bottom - textBounds.top) / 3
        tipBounds.set(bodyRight, textBounds.top + dhr, bodyRight + h8_2.l(2), textBounds.bottom - dhr)
        batteryPaint.style = Paint.Style.STROKE
        canvas.drawRect(textBounds, batteryPaint)
        batteryPaint.style = Paint.Style.FILL
        canvas.drawRect(tipBounds, batteryPaint)
    }

    /**
     * In battery mode, requests from outside are ignored so the number font stays.
     */
    override fun setTypeface(tf: Typeface?) {
        if (!batteryMode) {
            super.setTypeface(tf)
        }
    }

    fun setBattery(open: Boolean) {
        batteryMode = open
        // Skipped in the layout editor preview, so the font asset is not loaded there.
        if (open && !isInEditMode()) {
            super.setTypeface(batteryTypeface)
            postInvalidate()
        }
    }

    fun setColor(@ColorInt color: Int) {
        setTextColor(color)
        batteryPaint.color = color
        invalidate()
    }

}
