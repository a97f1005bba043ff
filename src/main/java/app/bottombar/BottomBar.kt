/*
 * The menu is inflated once at construction. onSizeChanged slices the width into equal columns,
 * and onDraw and onTouchEvent both use these as the items' rects. Setting itemActiveIndex re-fades
 * every item and redraws. A lifted touch inside a column sets the index, then calls the listener.
 */
package app.bottombar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import com.belmetro.read.R

/**
 * The main screen's bottom bar: one BottomBarItem per entry of R.menu.bottom_bar, side by side.
 * The active item is drawn opaque, the others faded; a tap selects an item and tells the
 * listener its index.
 */
class BottomBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val items: List<BottomBarItem>
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.bottom_bar_text)
        color = ContextCompat.getColor(context, R.color.primary)
    }
    private var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Any value is stored; an index that matches no item leaves every item faded.
     */
    var itemActiveIndex: Int = 0
        set(value) {
            field = value
            items.forEachIndexed { i, item -> item.alpha = if (i == value) 255 else 110 }
            invalidate()
        }

    init {
        val menu: Menu = MenuBuilder(context)
        MenuInflater(context).inflate(R.menu.bottom_bar, menu)
        items = (0 until menu.size()).map {
            val m = menu.getItem(it)
            BottomBarItem(m.title?.toString(), m.contentDescription?.toString(), m.icon)
        }
        // The initializer above writes the field without the setter, so this assignment is what
        // applies the first alphas.
        itemActiveIndex = 0
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Example: 1080 px and 4 items give columns of 270 px, the third spanning 540 to 810.
        val width = w.toFloat() / items.size.coerceAtLeast(1)
        items.forEachIndexed { i, item -> item.rect.set(i * width, 0f, (i + 1) * width, h.toFloat()) }
    }

    override fun onDraw(canvas: Canvas) {
        // The icon is a square 45% of the bar's height with its top 10% down, and the title's
        // baseline sits at 90%. For a 56 px bar this gives a 25 px icon at y 5 and a baseline at
        // 50.4.
        val iconSize = (height * 0.45f).toInt()
        for (item in items) {
            val r = item.rect
            item.icon?.let {
                val left = (r.centerX() - iconSize / 2).toInt()
                it.setBounds(left, (height * 0.1f).toInt(), left + iconSize, (height * 0.1f).toInt() + iconSize)
                it.alpha = item.alpha
                it.draw(canvas)
            }
            paint.alpha = item.alpha
            canvas.drawText(item.title ?: "", r.centerX(), height * 0.9f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Only x is tested, with the left edge inclusive and the right exclusive, so a touch
            // exactly on a border picks the right-hand item.
            val index = items.indexOfFirst { event.x >= it.rect.left && event.x < it.rect.right }
            if (index >= 0) {
                itemActiveIndex = index
                onItemSelected?.invoke(index)
                performClick()
            }
        }
        // Returning true claims every gesture so ACTION_UP arrives; an up outside all columns is
        // consumed with no effect.
        return true
    }

    override fun performClick() = super.performClick()
}
