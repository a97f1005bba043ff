// Stand-in for the TitleBar library's bar (com.hjq.bar, not served): a back button on the left, the
// title in the middle and a right slot, each telling the listener when clicked. The tree calls the
// library's setters also under their short names a (listener), b (title), setListener and
// titleBarListener.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val leftView = TextView(context).apply { text = "<"; textSize = 20f; setPadding(32, 0, 32, 0) }
    val titleView = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    val rightView = TextView(context).apply { setPadding(32, 0, 32, 0) }

    private var listener: OnTitleBarListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // android:text as a TextView reads it: a string resource resolved, plain text as it is
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0)?.let { setTitle(it) }; recycle() }
        leftView.setOnClickListener { listener?.onLeftClick(this) }
        titleView.setOnClickListener { listener?.onTitleClick(this) }
        rightView.setOnClickListener { listener?.onRightClick(this) }
    }

    fun setOnTitleBarListener(l: OnTitleBarListener?) = apply { listener = l }

    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun a(l: OnTitleBarListener?) = setOnTitleBarListener(l)

    fun b(title: CharSequence?) = setTitle(title)

    fun setListener(l: OnTitleBarListener?) = setOnTitleBarListener(l)

    var titleBarListener: OnTitleBarListener?
        get() = listener
        set(value) {
            listener = value
        }
}
