package com.belmetro.read.page.book.read

import app.book.listeners.ViewActionClickListener

import app.listeners.ActionClickListener3
import app.read.ui.PanelClickDispatcher
import app.ui.listeners.DialogActionClickListener
import app.listeners.ActionClickListener
import app.listeners.ClickDispatcher
import app.listeners.DialogClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import app.ui.PrefsUtils
import androidx.fragment.app.FragmentActivity
import app.read.ui.MenuHiddenAction
import app.read.ui.ReadMenuAction
import com.belmetro.read.databinding.ViewReadMenuBinding
import com.belmetro.read.model.ReadBook
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog
import com.belmetro.read.page.book.read.config.ReadAdjustDialog

/**
 * The reader's menu over the page: the book's name and the "more" button (ReadMorePop: refresh the
 * chapter, collapse) on top; brightness (ReadAdjustDialog), tap zones (ClickActionConfigDialog) and
 * the style panel below; search in the book (SearchContentActivity); the chapter's text from another source (ChangeChapterSourceDialog). A tap beside the panels hides it; the host is told as CallBack.
 */
class ReadMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ReadMorePop.Listener {

    val binding = ViewReadMenuBinding.inflate(LayoutInflater.from(context), this)
    val callBack: CallBack? get() = context as? CallBack
    private val activity get() = context as FragmentActivity
    private val morePop by lazy { ReadMorePop(context, this) }

    init {
        visibility = GONE
        binding.vwMenuBg.setOnClickListener(PanelClickDispatcher(this, 0))
        binding.ivMore.setOnClickListener(ActionClickListener3(this, 2))
        binding.tvFont.setOnClickListener(ViewActionClickListener(this, 1))
        binding.tvSearch.setOnClickListener(ClickDispatcher(this, 2))
        binding.tvChangeSource.setOnClickListener {
            val book = ReadBook.book ?: return@setOnClickListener
            ChangeChapterSourceDialog(book.name, book.author, ReadBook.durChapterIndex, ReadBook.curChapter?.title.orEmpty())
                .show(activity.supportFragmentManager, "changeChapterSourceDialog")
        }
        binding.tvBrightness.setOnClickListener(ActionClickListener(this, 2))
        binding.tvBrightnessAuto.setOnClickListener(DialogActionClickListener(this, 1))
        binding.tvBrightnessAuto.isSelected = isBrightnessAuto()
        binding.tvClickAction.setOnClickListener(DialogClickListener(this, 3))
    }

    /** Shows (or hides) the menu, the open book's name on top. */
    fun setMenuVisible(visible: Boolean = true) {
        binding.tvBookName.text = ReadBook.book?.name
        visibility = if (visible) VISIBLE else GONE
    }

    /** Hides the menu, then runs onMenuOutEnd. */
    fun runMenuOut(onMenuOutEnd: (() -> Unit)?) {
        if (morePop.isShowing) morePop.dismiss()
        setMenuVisible(false)
        onMenuOutEnd?.invoke()
    }

    fun isBrightnessAuto() = PrefsUtils.getBoolean(context, "brightnessAuto", true)

    /** The window follows the system's brightness when auto, else the value kept (pref "brightness", 0-255). */
    fun updateBrightnessAuto() {
        binding.tvBrightnessAuto.isSelected = isBrightnessAuto()
        val window = activity.window
        window.attributes = window.attributes.apply {
            screenBrightness = if (isBrightnessAuto()) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else PrefsUtils.getInt(context, "brightness", 100).coerceAtLeast(1) / 255f
        }
    }

    override fun onRefresh() {
        ReadBook.loadContent(false)
    }

    override fun onCollapse() {
        runMenuOut(MenuHiddenAction(this))
    }

    interface CallBack {
        fun showReadStyle()
        fun onMenuHide()
        fun openSearchContent()
    }

    companion object {
        /** setMenuVisible with its default (shown), as Java calls it. */
        @JvmStatic
        fun `setMenuVisible$default`(menu: ReadMenu, visible: Boolean?, mask: Int) =
            menu.setMenuVisible(if (mask and 1 != 0) true else visible!!)

        @JvmStatic
        fun hideMenu(menu: ReadMenu, onMenuOutEnd: (() -> Unit)?, mask: Int) = menu.runMenuOut(onMenuOutEnd)

        /** The "more" button: the popup with refresh and collapse under it. */
        @JvmStatic
        fun onMenuButtonClick(menu: ReadMenu) = menu.morePop.showAsDropDown(menu.binding.ivMore)

        /** The brightness button: ReadAdjustDialog. */
        @JvmStatic
        fun onOptionClick(menu: ReadMenu) = ReadAdjustDialog().show(menu.activity.supportFragmentManager, "readAdjustDialog")

        /** The tap-zones button: ClickActionConfigDialog. */
        @JvmStatic
        fun onMenuItemClick(menu: ReadMenu) =
            ClickActionConfigDialog().show(menu.activity.supportFragmentManager, "clickActionConfigDialog")
    }
}
