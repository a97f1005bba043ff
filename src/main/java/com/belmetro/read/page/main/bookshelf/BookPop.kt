/*
 * The popup wraps its content, closes on an outside touch and takes focus. Each row's click goes
 * to a shared listener that holds this popup, and the host reaches the chosen action through
 * callBack.
 */
package com.belmetro.read.page.main.bookshelf

import app.book.listeners.ViewActionClickListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.read.ui.PanelClickDispatcher
import com.belmetro.read.databinding.PopBookshelfBinding

/** The bookshelf's "more" popup: manage the shelf, import a local book; the host acts (CallBack). */
class BookPop(activity: FragmentActivity, @JvmField val callBack: CallBack) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Inflated from the activity with no parent, then set as the content in init.
     */
    val binding = PopBookshelfBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        isOutsideTouchable = true
        isFocusable = true
        binding.tvManage.setOnClickListener(PanelClickDispatcher(this, 1))
        binding.tvImport.setOnClickListener(ViewActionClickListener(this, 5))
    }

    /**
     * Shows the popup dropped down from anchor.
     */
    fun show(anchor: View) = showAsDropDown(anchor)

    fun close() = dismiss()

    fun closePop() = dismiss()

    interface CallBack {
        /** Manage the shelf. */
        fun onPopAction()

        /** Import a local book. */
        fun onAction()
    }
}
