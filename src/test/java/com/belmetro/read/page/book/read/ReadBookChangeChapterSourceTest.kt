/*
 * Runs ReaderJobs' scenarios for chapter text from another source and for moving a failing
 * chapter's book.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookChangeChapterSourceTest : ReaderJobs() {
    @Test
    fun job() = chapterTextFromAnotherSourceReplacesTheChapters()

    @Test
    fun autoChange() = aChapterThatFailsMovesTheBookToAnotherSourceThatHasIt()
}
