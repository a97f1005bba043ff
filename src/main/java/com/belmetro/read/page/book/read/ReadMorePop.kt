package com.belmetro.read.page.book.read

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.belmetro.read.databinding.PopReadMoreBinding

/**
 * The reader's "more" popup: refresh the chapter, or collapse; each tells the listener, then the
 * popup closes (app/click NavigationClickListener case 3, ShortcutClickListener case 2).
 */
class ReadMorePop(context: Context, @JvmField val listener: Listener) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    val binding = PopReadMoreBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        // the two cases of app/click (pending) run here until they are in the build
        binding.tvRefresh.setOnClickListener { listener.onRefresh(); dismiss() }
        binding.tvCollapse.setOnClickListener { listener.onCollapse(); dismiss() }
    }

    interface Listener {
        fun onRefresh()
        fun onCollapse()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
