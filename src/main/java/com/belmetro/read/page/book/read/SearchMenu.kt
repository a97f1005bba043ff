package com.belmetro.read.page.book.read

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's search menu; its exit button leaves the search and hides the menu. */
class SearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hides the menu, then runs onHidden (as closeMenu). */
    fun hideMenu(onHidden: () -> Unit) = closeMenu(onHidden)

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

        /** The main-menu button: the search menu gives way to the reader's menu. */
        @JvmStatic
        fun onMenuItemClick(menu: SearchMenu) {
            menu.visibility = GONE
            menu.rootView.findViewById<ReadMenu?>(com.belmetro.read.R.id.read_menu)?.setMenuVisible()
        }

        /** The results button: the search menu hides and the search in the book opens. */
        @JvmStatic
        fun handleSearchClick(menu: SearchMenu) {
            menu.visibility = GONE
            (menu.context as? ReadMenu.CallBack)?.openSearchContent()
        }
    }
}
