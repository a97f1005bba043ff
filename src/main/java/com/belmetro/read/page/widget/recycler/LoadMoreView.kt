package com.belmetro.read.page.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.listeners.MultiActionClickListener
import com.belmetro.read.R

/**
 * The footer of a paged list: loading, the end of the list, or the error of the last load; a tap
 * on an error shows it with a retry, otherwise it goes to clickListener.
 */
class LoadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) }

    @JvmField var isLoadingMore = false
    @JvmField var hasMore = true
    @JvmField var errorMessage = ""
    @JvmField var clickListener: OnClickListener? = null

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(MultiActionClickListener(this, 6))
    }

    fun startLoad() {
        isLoadingMore = true
        textView.setText(R.string.loading)
    }

    fun loadComplete() {
        isLoadingMore = false
        textView.text = if (hasMore) "" else context.getString(R.string.no_more)
    }

    fun noMore() {
        hasMore = false
        loadComplete()
    }

    fun error(message: String) {
        isLoadingMore = false
        errorMessage = message
        textView.text = message
    }
}
