/*
 * Draws a round box and animates it between unchecked and checked. setChecked jumps straight to
 * the final look and tells the listener. The two start…Animation methods only sweep progress up to
 * 1 and leave checked alone, so onDraw reads checked to choose whether the fill grows or shrinks.
 * checked, drawingTick and progress are the state shared by these paths and onDraw.
 */
package com.belmetro.read.page.widget.checkbox

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * A round check box: checked fills it and draws a tick. The animations run progress from 0 to 1,
 * the fill growing (checked) or shrinking (unchecked), the tick drawn once drawingTick is set.
 */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Checkable {

    @JvmField var checked = false
    @JvmField var drawingTick = false
    /**
     * Animation position from 0 to 1, where 1 is the end state in whichever direction the box is
     * going.
     */
    @JvmField var progress = 1f
    var onCheckedChangeListener: ((SmoothCheckBox, Boolean) -> Unit)? = null

    /**
     * One Paint serves all three shapes, so onDraw sets style and colour again before each one.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }
    private val tick = Path()

    init {
        // a tap toggles the box with its animation (DialogClickListener's default case)
        setOnClickListener(app.listeners.DialogClickListener(this, 5))
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Setting the value the box already has does nothing and does not call the listener.
        if (this.checked == checked) return
        this.checked = checked
        drawingTick = checked
        progress = 1f
        invalidate()
        onCheckedChangeListener?.invoke(this, checked)
    }

    override fun toggle() = setChecked(!checked)

    fun startCheckedAnimation() = animateProgress { drawingTick = true }

    fun startUncheckedAnimation() = animateProgress { }

    /**
     * Animates from whatever progress holds up to 1 over 300 ms and calls end on the frame that
     * reaches 1; if progress is already 1, nothing visibly moves.
     */
    private fun animateProgress(end: () -> Unit) {
        ValueAnimator.ofFloat(progress, 1f).apply {
            duration = 300
            addUpdateListener {
                progress = it.animatedValue as Float
                if (progress >= 1f) end()
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Example: a 48×48 view gives cx = cy = 24 and radius 24 − 4 = 20, which leaves room for
        // the stroke.
        val radius = minOf(cx, cy) - paint.strokeWidth
        paint.style = Paint.Style.STROKE
        paint.color = Color.GRAY
        canvas.drawCircle(cx, cy, radius, paint)
        // At progress 0.25 the fill is a quarter of the radius when checked and three quarters
        // when unchecked.
        val fill = if (checked) progress else 1f - progress
        if (fill > 0f) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(0x4C, 0xAF, 0x50)
            canvas.drawCircle(cx, cy, radius * fill, paint)
        }
        if (checked && drawingTick) {
            tick.reset()
            tick.moveTo(cx - radius / 2, cy)
            tick.lineTo(cx - radius / 8, cy + radius / 3)
            tick.lineTo(cx + radius / 2, cy - radius / 3)
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            canvas.drawPath(tick, paint)
        }
    }
}
