package com.belmetro.read.page.book.read

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's search menu; its exit button leaves the search and hides the menu. */
class SearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hides the search menu, then runs onMenuOutEnd. */
    fun closeMenu(onMenuOutEnd: () -> Unit) {
        visibility = GONE
        onMenuOutEnd()
    }

    interface CallBack {
        fun showMenuBar()
    }

    companion object {
        @JvmStatic
        fun onExitClick(menu: SearchMenu) {
            menu.visibility = GONE
        }
    }
}
