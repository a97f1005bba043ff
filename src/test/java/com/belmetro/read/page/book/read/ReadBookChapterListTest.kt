/*
 * Runs ReaderJobs' chapter-list scenario on a small w320dp-h150dp screen set through Config.
 */
package com.belmetro.read.page.book.read

import org.junit.Test
import org.robolectric.annotation.Config

class ReadBookChapterListTest : ReaderJobs() {
    @Test
    @Config(qualifiers = "w320dp-h150dp")
    fun job() = chapterListOpensAtTheReadPositionAndOpensTheChosenChapter()
}
