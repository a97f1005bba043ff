/*
 * Runs ReaderJobs' in-book search scenario, which opens the chapter of the picked hit.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookSearchContentTest : ReaderJobs() {
    @Test
    fun job() = searchInTheBookOpensTheChapterOfTheHitPicked()
}
