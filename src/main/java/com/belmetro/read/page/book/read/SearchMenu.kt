package com.belmetro.read.page.book.read

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's search menu; its exit button leaves the search and hides the menu. */
class SearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hides the menu, then runs onHidden. */
    fun hideMenu(onHidden: () -> Unit) {
        visibility = GONE
        onHidden()
    }

    interface CallBack {
        fun showMenuBar()
    }

    companion object {
        const val CLASS_INIT = 0

        @JvmStatic
        fun onExitClick(menu: SearchMenu) {
            menu.visibility = GONE
        }
    }
}
