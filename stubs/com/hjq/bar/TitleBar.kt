// Stands in for the title-bar library com.hjq.bar (TitleBar), which is not served: a bar with a back
// view on the left, the title in the middle and a right view; a(listener) and b(title) are the short
// names the app calls for setting the listener and the title.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val leftView = TextView(context).apply { text = "‹"; textSize = 22f; setPadding(32, 0, 32, 0); gravity = Gravity.CENTER }
    val titleView = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    val rightView = TextView(context).apply { setPadding(32, 0, 32, 0); gravity = Gravity.CENTER }

    init {
        addView(titleView, LayoutParams(-2, -1, Gravity.CENTER))
        addView(leftView, LayoutParams(-2, -1, Gravity.START))
        addView(rightView, LayoutParams(-2, -1, Gravity.END))
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { titleView.text = it }
    }

    fun setTitle(title: CharSequence?) { titleView.text = title }

    fun b(title: CharSequence?) = setTitle(title)

    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        leftView.setOnClickListener { listener.onLeftClick(this) }
        titleView.setOnClickListener { listener.onTitleClick(this) }
        rightView.setOnClickListener { listener.onRightClick(this) }
    }

    fun a(listener: w9.b_2) = setOnTitleBarListener(object : OnTitleBarListener {
        override fun onLeftClick(titleBar: TitleBar) = listener.c()
        override fun onTitleClick(titleBar: TitleBar) = listener.a()
        override fun onRightClick(titleBar: TitleBar) = listener.b()
    })
}
