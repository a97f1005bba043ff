/*
 * Runs ReaderJobs' scenario that reads an online book through its source.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookOnlineTest : ReaderJobs() {
    @Test
    fun job() = onlineBookReadsChaptersThroughItsSource()
}
