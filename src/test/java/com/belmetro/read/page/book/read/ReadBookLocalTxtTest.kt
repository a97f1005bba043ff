/*
 * Runs ReaderJobs' scenario that splits a local txt book into chapters.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookLocalTxtTest : ReaderJobs() {
    @Test
    fun job() = localTxtBookSplitsByHeadingsAndMovesBetweenChapters()
}
