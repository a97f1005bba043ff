package com.belmetro.read.model.localBook

import android.net.Uri
import app.ui.readText
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import global.AppContext

/**
 * Books read from a TXT file: the file is split into chapters at its heading lines, each chapter
 * keeping the char range of its text.
 */
object LocalBook {
    const val ORIGIN = "loc_book"

    /** A heading line: "第十二章 …", "第3回", "Chapter 4 …" and the like. */
    private val headingRegex = Regex(
        "^[ \\t\\u3000]*(第[0-9零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]|Chapter\\s*\\d+)[^\\n]{0,40}$",
        setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE)
    )

    /** Adds the file to the shelf as a book named after the file and returns it. */
    fun importFile(uri: Uri): Book {
        val fileName = uri.lastPathSegment?.substringAfterLast('/') ?: uri.toString()
        val book = Book(
            bookUrl = uri.toString(),
            origin = ORIGIN,
            originName = fileName,
            name = fileName.substringBeforeLast('.'),
            author = ""
        )
        appDb.bookDao.insert(book)
        return book
    }

    private fun readText(book: Book): String = AppContext.get().readText(Uri.parse(book.bookUrl))

    /** The chapters of the book's file, in order; text before the first heading is a chapter of its own. */
    fun getChapterList(book: Book): List<BookChapter> {
        val text = readText(book)
        val chapters = ArrayList<BookChapter>()
        fun add(title: String, start: Int, end: Int) {
            chapters.add(
                BookChapter(
                    url = "${book.bookUrl}#${chapters.size}", title = title, bookUrl = book.bookUrl,
                    index = chapters.size, start = start.toLong(), end = end.toLong()
                )
            )
        }
        // the book's own rule (a txt TOC rule picked for it), else the usual headings
        val regex = book.tocUrl.takeIf { it.isNotBlank() }?.let { Regex(it, RegexOption.MULTILINE) } ?: headingRegex
        val headings = regex.findAll(text).toList()
        if (headings.isEmpty()) {
            add(book.name, 0, text.length)
            return chapters
        }
        if (text.substring(0, headings[0].range.first).isNotBlank()) {
            add("前言", 0, headings[0].range.first)
        }
        headings.forEachIndexed { i, heading ->
            val end = headings.getOrNull(i + 1)?.range?.first ?: text.length
            add(heading.value.trim(), heading.range.last + 1, end)
        }
        return chapters
    }

    /** The chapter's text, without its heading line. */
    fun getContent(book: Book, chapter: BookChapter): String {
        val text = readText(book)
        val start = (chapter.start ?: 0L).toInt().coerceIn(0, text.length)
        val end = (chapter.end ?: text.length.toLong()).toInt().coerceIn(start, text.length)
        return text.substring(start, end).trim()
    }
}
