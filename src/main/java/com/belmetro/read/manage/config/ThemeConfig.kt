package com.belmetro.read.manage.config

import app.ui.PrefsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import global.AppContext

/**
 * The saved app themes (Config: name, day or night, and its colours), kept as JSON in the
 * preferences under "themeConfigs"; a theme added under a name already saved replaces it.
 */
object ThemeConfig {
    private const val configsKey = "themeConfigs"
    private val gson = Gson()

    val configList: ArrayList<Config> by lazy {
        PrefsUtils.getString(AppContext.get(), configsKey)?.let {
            runCatching { gson.fromJson<ArrayList<Config>>(it, object : TypeToken<ArrayList<Config>>() {}.type) }.getOrNull()
        } ?: arrayListOf()
    }

    fun addConfig(config: Config) {
        val index = configList.indexOfFirst { it.themeName == config.themeName }
        if (index >= 0) configList[index] = config else configList.add(config)
        PrefsUtils.putString(AppContext.get(), configsKey, gson.toJson(configList))
    }

    data class Config(
        var themeName: String = "",
        var isNightTheme: Boolean = false,
        var primaryColor: String = "#795548",
        var accentColor: String = "#D32F2F",
        var backgroundColor: String = "#F5F5F5",
        var bottomBackground: String = "#EEEEEE"
    )
}
