package com.belmetro.read.page.book.read

import app.click.ShortcutClickListener
import app.click.NavigationClickListener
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
        binding.tvRefresh.setOnClickListener(NavigationClickListener(this, 3))
        binding.tvCollapse.setOnClickListener(ShortcutClickListener(this, 2))
    }

    interface Listener {
        fun onRefresh()
        fun onCollapse()
    }
}
