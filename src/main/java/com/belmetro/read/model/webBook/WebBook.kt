/*
 * Reads an online book through its source's JSONPath rules, each step fetching one address on the
 * IO dispatcher. getBookInfoAwait fills in the book and sets its tocUrl. getChapterListAwait reads
 * the chapters from that address, and getContentAwait reads one chapter's text from the url stored
 * with it. The book passed in is changed in place, and nothing here writes it to the database.
 */
package com.belmetro.read.model.webBook

import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An online book read through its source: book info (ruleBookInfo: name, author, kind, intro,
 * coverUrl, tocUrl), the table of contents (ruleToc: chapterList, chapterName, chapterUrl) and a chapter's
 * text (ruleContent: content), each a set of JSONPath rules (AnalyzeRule).
 */
object WebBook {

    /** Sources here hold no pre-update script: nothing to run. */
    fun runPreUpdateJs(source: BookSource, book: Book) {}

    /**
     * Only rules that yield a value overwrite the book's fields; a failed fetch or parse is thrown
     * to the caller.
     */
    suspend fun getBookInfoAwait(source: BookSource, book: Book): Book = withContext(Dispatchers.IO) {
        val rule = AnalyzeRule.ruleSet(source.ruleBookInfo)
        val url = AnalyzeRule.absoluteUrl(source.bookSourceUrl, book.bookUrl)
        val context = AnalyzeRule.parse(AnalyzeRule.getText(url))
        AnalyzeRule.getString(context, rule["name"])?.let { book.name = it }
        AnalyzeRule.getString(context, rule["author"])?.let { book.author = it }
        AnalyzeRule.getString(context, rule["kind"])?.let { book.kind = it }
        AnalyzeRule.getString(context, rule["intro"])?.let { book.intro = it }
        // Relative cover and toc addresses are resolved against the info page's url.
        AnalyzeRule.getString(context, rule["coverUrl"])?.let { book.coverUrl = AnalyzeRule.absoluteUrl(url, it) }
        // With no tocUrl rule the info page itself serves as the toc, so tocUrl is never blank
        // after this call.
        book.tocUrl = AnalyzeRule.getString(context, rule["tocUrl"])?.let { AnalyzeRule.absoluteUrl(url, it) } ?: url
        book.origin = source.bookSourceUrl
        book.originName = source.bookSourceName
        // Type 1 sources add the flag 32 to the book's type and leave its other bits as they are.
        if (source.bookSourceType == 1) book.type = book.type or 32
        book
    }

    suspend fun getChapterListAwait(source: BookSource, book: Book): Result<List<BookChapter>> =
        withContext(Dispatchers.IO) {
            // Unlike the other two calls, any failure here, including a bad rule, comes back as a
            // failed Result instead of being thrown.
            runCatching {
                val rule = AnalyzeRule.ruleSet(source.ruleToc)
                // A book without a tocUrl reads its chapters from its own url.
                val tocUrl = AnalyzeRule.absoluteUrl(source.bookSourceUrl, book.tocUrl.ifBlank { book.bookUrl })
                val context = AnalyzeRule.parse(AnalyzeRule.getText(tocUrl))
                // Each matched item is parsed again, so chapterName and chapterUrl are read
                // relative to that item; a chapter's index is its place in the list, counting from
                // 0.
                val chapters = AnalyzeRule.getList(context, rule["chapterList"]).mapIndexed { index, item ->
                    val itemContext = AnalyzeRule.parse(item)
                    BookChapter(
                        url = AnalyzeRule.absoluteUrl(tocUrl, AnalyzeRule.getString(itemContext, rule["chapterUrl"]) ?: ""),
                        title = AnalyzeRule.getString(itemContext, rule["chapterName"]) ?: "",
                        bookUrl = book.bookUrl,
                        index = index
                    )
                }
                if (chapters.isEmpty()) error("目录为空")
                book.totalChapterNum = chapters.size
                book.latestChapterTitle = chapters.last().title
                chapters
            }
        }

    suspend fun getContentAwait(source: BookSource, book: Book, chapter: BookChapter): String =
        withContext(Dispatchers.IO) {
            val rule = AnalyzeRule.ruleSet(source.ruleContent)
            // The chapter url is used as stored, since the toc step already made it absolute; a
            // missing content rule or value gives empty text rather than an error.
            val context = AnalyzeRule.parse(AnalyzeRule.getText(chapter.url))
            AnalyzeRule.getString(context, rule["content"]) ?: ""
        }
}
