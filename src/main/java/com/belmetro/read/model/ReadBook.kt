package com.belmetro.read.model

import books.isLocalBook
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The book open in the reader: its chapters, the current chapter and the position in it. The
 * chapter's text comes from the file of a local book, or from the cache or the book's source
 * (WebBook) for an online one, and is handed to callBack. The position is saved with the book.
 */
object ReadBook : CoroutineScope by MainScope() {
    var book: Book? = null
    var bookSource: BookSource? = null
    var callBack: CallBack? = null
    var chapterSize = 0
    var durChapterIndex = 0
    var durChapterPos = 0
    var curChapter: BookChapter? = null
    var curContent: String? = null
    private var loadJob: Job? = null

    fun resetData(book: Book) {
        this.book = book
        durChapterIndex = book.durChapterIndex
        durChapterPos = book.durChapterPos
        chapterSize = appDb.bookChapterDao.getChapterCount(book.bookUrl)
        bookSource = if (book.isLocalBook()) null else appDb.bookSourceDao.getBookSource(book.origin)
        curChapter = null
        curContent = null
    }

    /** Loads the chapter list from the file or the source when the book has none stored yet. */
    suspend fun loadChapterList(book: Book) {
        if (appDb.bookChapterDao.getChapterCount(book.bookUrl) > 0) return
        val chapters = if (book.isLocalBook()) {
            withContext(Dispatchers.IO) { LocalBook.getChapterList(book) }
        } else {
            val source = appDb.bookSourceDao.getBookSource(book.origin) ?: error("书源不存在")
            if (book.tocUrl.isBlank()) WebBook.getBookInfoAwait(source, book)
            WebBook.getChapterListAwait(source, book).getOrThrow()
        }
        book.totalChapterNum = chapters.size
        book.latestChapterTitle = chapters.lastOrNull()?.title
        appDb.bookChapterDao.insert(*chapters.toTypedArray())
        appDb.bookDao.update(book)
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        if (durChapterIndex >= chapterSize - 1) return false
        durChapterIndex++
        durChapterPos = 0
        if (upContent) loadContent(true)
        saveRead()
        return true
    }

    /** toLast: open the previous chapter at its end rather than its start. */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        durChapterPos = if (toLast) Int.MAX_VALUE else 0
        if (upContent) loadContent(true)
        saveRead()
        return true
    }

    fun openChapter(index: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        if (index !in 0 until chapterSize) return
        durChapterIndex = index
        this.durChapterPos = durChapterPos
        saveRead()
        loadContent(true, success)
    }

    /** Loads the current chapter's text and shows it; resetPageOffset moves the view to durChapterPos. */
    fun loadContent(resetPageOffset: Boolean, success: (() -> Unit)? = null) {
        val book = book ?: return
        val index = durChapterIndex
        loadJob?.cancel()
        loadJob = launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, index) ?: error("章节不存在")
                    chapter to replaceContent(book, getContent(book, chapter))
                }
            }
            result.onSuccess { (chapter, content) ->
                if (index != durChapterIndex) return@launch
                curChapter = chapter
                curContent = content
                callBack?.upContent(chapter, content, resetPageOffset)
                success?.invoke()
            }.onFailure {
                callBack?.loadFail(it.localizedMessage ?: it.toString())
            }
        }
    }

    /** The chapter's text: an edit or copy kept on this device, else the file's or the source's. */
    suspend fun getContent(book: Book, chapter: BookChapter): String {
        BookHelp.getContent(book, chapter)?.let { return it }
        if (book.isLocalBook()) return LocalBook.getContent(book, chapter)
        val source = bookSource ?: error("书源不存在")
        return WebBook.getContentAwait(source, book, chapter).also {
            BookHelp.saveContent(book, chapter, it)
        }
    }

    /** The enabled replace rules in their order; a rule with a scope only for the books or sources it names (split by , or ;). */
    private fun replaceContent(book: Book, content: String): String = appDb.replaceRuleDao.all.filter { rule ->
        rule.isEnabled && rule.pattern.isNotEmpty() &&
            rule.scope.let { it.isNullOrBlank() || it.split(',', ';').any { name -> name.trim() in listOf(book.name, book.origin) } }
    }.fold(content) { text, rule ->
        if (!rule.isRegex) text.replace(rule.pattern, rule.replacement)
        else runCatching { text.replace(Regex(rule.pattern), rule.replacement) }.getOrDefault(text)
    }

    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = System.currentTimeMillis()
        appDb.bookChapterDao.getChapter(book.bookUrl, durChapterIndex)?.let { book.durChapterTitle = it.title }
        appDb.bookDao.update(book)
    }

    interface CallBack {
        fun upContent(chapter: BookChapter, content: String, resetPageOffset: Boolean)
        fun loadFail(msg: String)
    }
}
