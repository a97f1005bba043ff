package com.belmetro.read.manage.config

import app.ui.PrefsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import global.AppContext

/**
 * The reader's look: a list of styles (Config), the one selected by styleSelect, and the current
 * style's values read through the properties here. The list is kept as JSON in the preferences
 * under "readConfigs", the selection under "readStyleSelect"; every change is saved at once.
 */
object ReadBookConfig {
    private const val configsKey = "readConfigs"
    private const val styleSelectKey = "readStyleSelect"
    private val gson = Gson()

    val configList: ArrayList<Config> by lazy {
        val json = PrefsUtils.getString(AppContext.get(), configsKey)
        val saved: ArrayList<Config>? = json?.let {
            runCatching {
                gson.fromJson<ArrayList<Config>>(it, object : TypeToken<ArrayList<Config>>() {}.type)
            }.getOrNull()
        }
        saved?.takeIf { it.isNotEmpty() } ?: arrayListOf(
            Config(name = "默认"),
            Config(name = "护眼", bgStr = "#C7EDCC"),
            Config(name = "夜间", bgStr = "#000000", textColor = "#ADADAD", statusIconDark = false)
        )
    }

    var styleSelect: Int
        get() = PrefsUtils.getInt(AppContext.get(), styleSelectKey, 0).coerceIn(0, configList.lastIndex)
        set(value) {
            PrefsUtils.putInt(AppContext.get(), styleSelectKey, value)
        }

    /** The selected style; setting it replaces the selected entry. */
    var durConfig: Config
        get() = configList[styleSelect]
        set(value) {
            configList[styleSelect] = value
            save()
        }

    val config: Config get() = durConfig

    var textSize: Int
        get() = durConfig.textSize
        set(value) = update { textSize = value }

    var pageAnim: Int
        get() = durConfig.pageAnim
        set(value) = update { pageAnim = value }

    var titleMode: Int
        get() = durConfig.titleMode
        set(value) = update { titleMode = value }

    var showHeaderLine: Boolean
        get() = durConfig.showHeaderLine
        set(value) = update { showHeaderLine = value }

    /** What the header's left slot shows (app.config.TipConfigs). */
    var tipHeaderLeft: Int
        get() = durConfig.tipHeaderLeft
        set(value) = update { tipHeaderLeft = value }

    var paddingTop: Int
        get() = durConfig.paddingTop
        set(value) = update { paddingTop = value }

    var paddingBottom: Int
        get() = durConfig.paddingBottom
        set(value) = update { paddingBottom = value }

    var paddingLeft: Int
        get() = durConfig.paddingLeft
        set(value) = update { paddingLeft = value }

    var paddingRight: Int
        get() = durConfig.paddingRight
        set(value) = update { paddingRight = value }

    var footerPaddingLeft: Int
        get() = durConfig.footerPaddingLeft
        set(value) = update { footerPaddingLeft = value }

    var footerPaddingRight: Int
        get() = durConfig.footerPaddingRight
        set(value) = update { footerPaddingRight = value }

    var footerPaddingBottom: Int
        get() = durConfig.footerPaddingBottom
        set(value) = update { footerPaddingBottom = value }

    private inline fun update(change: Config.() -> Unit) {
        durConfig.change()
        save()
    }

    fun save() {
        PrefsUtils.putString(AppContext.get(), configsKey, gson.toJson(configList))
    }

    /** Deletes the selected style unless it is the last one; false when nothing was deleted. */
    fun deleteDur(): Boolean {
        if (configList.size <= 1) return false
        configList.removeAt(styleSelect)
        styleSelect = (styleSelect - 1).coerceAtLeast(0)
        save()
        return true
    }

    data class Config(
        var name: String = "",
        var bgStr: String = "#EEEEEE",
        var bgType: Int = 0,
        var textColor: String = "#3E3D3B",
        var statusIconDark: Boolean = true,
        var textSize: Int = 20,
        var pageAnim: Int = 0,
        var titleMode: Int = 0,
        var showHeaderLine: Boolean = false,
        var tipHeaderLeft: Int = 0,
        var paddingTop: Int = 6,
        var paddingBottom: Int = 6,
        var paddingLeft: Int = 16,
        var paddingRight: Int = 16,
        var footerPaddingLeft: Int = 16,
        var footerPaddingRight: Int = 16,
        var footerPaddingBottom: Int = 6
    ) {
        /** Sets the background: type 0 a colour, 1 a preset image name, 2 a file path. */
        fun setCurBg(type: Int, bg: String) {
            bgType = type
            bgStr = bg
            save()
        }

        fun setCurStatusIconDark(isDark: Boolean) {
            statusIconDark = isDark
            save()
        }

        fun curStatusIconDark() = statusIconDark
    }
}
