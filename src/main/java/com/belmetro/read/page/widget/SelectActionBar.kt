/*
 * Draws the selection bar's two controls from ViewSelectActionBarBinding and wires their clicks. A
 * host builds the more-actions popup with inflateMenu and may set callBack, which stays null until
 * then.
 */
package com.belmetro.read.page.widget

import app.book.listeners.ViewActionClickListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import app.read.ui.PanelClickDispatcher
import com.belmetro.read.databinding.ViewSelectActionBarBinding

/** The bar under a list in selection mode: its main action, and the more actions in a menu. */
class SelectActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become this FrameLayout's children.
     */
    val binding = ViewSelectActionBarBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField var callBack: CallBack? = null
    @JvmField var popupMenu: PopupMenu? = null

    init {
        binding.ivMenuMore.setOnClickListener(PanelClickDispatcher(this, 3))
        binding.tvMainAction.setOnClickListener(ViewActionClickListener(this, 7))
    }

    /** The more actions (menuRes), told to listener. */
    fun inflateMenu(menuRes: Int, listener: PopupMenu.OnMenuItemClickListener): Menu {
        // The popup is anchored to the more button; each call replaces the previous popup, and the
        // returned Menu lets the caller change items before it is shown.
        val menu = PopupMenu(context, binding.ivMenuMore)
        menu.inflate(menuRes)
        menu.setOnMenuItemClickListener(listener)
        popupMenu = menu
        return menu.menu
    }

    interface CallBack {
        fun onMainActionClick()
    }
}
