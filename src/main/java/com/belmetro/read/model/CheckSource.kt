package com.belmetro.read.model

import app.ui.PrefsUtils
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.sql.entities.BookSource
import global.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.net.URLEncoder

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

    /**
     * Checks a source within the timeout: its search (for "的") and first explore page are read, and
     * the first book they give has its info, chapter list and first chapter's text read, each as far
     * as the switches say. Any error or an empty text fails it; an empty list leaves the book unread.
     */
    suspend fun check(source: BookSource): Boolean = runCatching {
        withTimeout(timeout) {
            val books = withContext(Dispatchers.IO) {
                val search = source.searchUrl?.takeIf { checkSearch && it.isNotBlank() }
                    ?.let { SearchModel.books(source, it.replace("{{key}}", URLEncoder.encode("的", "UTF-8"))) }
                val explore = source.exploreUrl?.takeIf { checkDiscovery && it.isNotBlank() }
                    ?.let { SearchModel.books(source, it.replace("{{page}}", "1")) }
                search.orEmpty() + explore.orEmpty()
            }
            val book = books.firstOrNull() ?: return@withTimeout
            if (checkInfo) WebBook.getBookInfoAwait(source, book)
            if (checkCategory) {
                val chapters = WebBook.getChapterListAwait(source, book).getOrThrow()
                if (checkContent && WebBook.getContentAwait(source, book, chapters[0]).isBlank()) error("正文为空")
            }
        }
    }.isSuccess

    fun getSummary(): String {
        val items = listOf(checkSearch to "搜索", checkDiscovery to "发现", checkInfo to "详情", checkCategory to "目录", checkContent to "正文")
        return "超时 ${timeout / 1000} 秒, 校验 " + items.filter { it.first }.joinToString(" ") { it.second }
    }
}
