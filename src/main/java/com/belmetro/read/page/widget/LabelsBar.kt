/*
 * Shows a list of strings as a row of label views and reuses the TextViews between calls.
 * setLabels moves every attached view into a cache pool and detaches them. addLabel then takes
 * views from the end of the pool, or creates a new AccentBgTextView when the pool is empty.
 */
package com.belmetro.read.page.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.internal.ads.h8_2
import com.belmetro.read.page.widget.text.AccentBgTextView

class LabelsBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Views that are detached but kept for reuse; the pool keeps them even after the bar shows
     * fewer labels.
     */
    private val cachePool = arrayListOf<TextView>()
    /**
     * The views currently shown, in order.
     */
    private val attachedViews = arrayListOf<TextView>()

    /**
     * Applied in addLabel, so a change shows only after the next setLabels.
     */
    var textSize = 12f

    private fun addLabel(label: String) {
        // With 3 views pooled and 5 labels given, the first 3 labels reuse pooled views and 2 new
        // views are created.
        val labelTextView: TextView = if (cachePool.isEmpty()) {
            AccentBgTextView(context, null).apply {
                setPadding(h8_2.l(3), 0, h8_2.l(3), 0)
                setRadius(2)
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, h8_2.l(2), 0)
                }
                text = label
                maxLines = 1
            }.also {
                attachedViews.add(it)
            }
        } else {
            // Taking from the end makes the removal cheap, since no elements shift.
            cachePool.last().also {
                attachedViews.add(it)
                cachePool.removeAt(cachePool.lastIndex)
            }
        }

        // A reused view still holds its old text and size, so both are set here for both paths.
        labelTextView.textSize = textSize
        labelTextView.text = label
        addView(labelTextView)
    }

    fun setLabels(labels: List<String>) {
        // Views must move to the pool before the list is cleared, or they would no longer be held
        // for reuse.
        cachePool.addAll(attachedViews)
        attachedViews.clear()
        removeAllViews()
        labels.forEach {
            addLabel(it)
        }
    }

    fun setLabels(labels: Array<String>) {
        cachePool.addAll(attachedViews)
        attachedViews.clear()
        removeAllViews()
        labels.forEach {
            addLabel(it)
        }
    }

}
