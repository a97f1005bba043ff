package com.belmetro.read.model

import app.ui.PrefsUtils
import global.AppContext

/**
 * What a book-source check covers and how long one source may take; kept in the prefs as
 * "checkSourceConfig" (timeout in ms, then the five switches).
 */
object CheckSource {
    var timeout = 180000L
    var checkSearch = true
    var checkDiscovery = true
    var checkInfo = true
    var checkCategory = true
    var checkContent = true

    init {
        PrefsUtils.getString(AppContext.get(), "checkSourceConfig")?.split(",")?.takeIf { it.size == 6 }?.let {
            timeout = it[0].toLong()
            checkSearch = it[1].toBoolean()
            checkDiscovery = it[2].toBoolean()
            checkInfo = it[3].toBoolean()
            checkCategory = it[4].toBoolean()
            checkContent = it[5].toBoolean()
        }
    }

    fun putConfig() = PrefsUtils.putString(
        AppContext.get(), "checkSourceConfig",
        listOf(timeout, checkSearch, checkDiscovery, checkInfo, checkCategory, checkContent).joinToString(",")
    )

    fun getSummary(): String {
        val items = listOf(checkSearch to "搜索", checkDiscovery to "发现", checkInfo to "详情", checkCategory to "目录", checkContent to "正文")
        return "超时 ${timeout / 1000} 秒, 校验 " + items.filter { it.first }.joinToString(" ") { it.second }
    }
}
