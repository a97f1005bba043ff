package com.belmetro.read.page.widget.anima

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A thin bar that runs while a list loads and hides when it stops. */
class RefreshProgressBar(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        isIndeterminate = true
    }

    fun setAutoLoading(loading: Boolean) {
        visibility = if (loading) VISIBLE else INVISIBLE
    }
}
