/*
 * Runs ReaderJobs' scenario in which the tip config's title mode hides chapter titles.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookTitleModeTest : ReaderJobs() {
    @Test
    fun job() = titleModeChosenInTipConfigHidesTheChapterTitle()
}
