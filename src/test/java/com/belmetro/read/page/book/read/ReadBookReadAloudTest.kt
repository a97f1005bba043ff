/*
 * Runs ReaderJobs' scenario that reads aloud on through the following chapters.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookReadAloudTest : ReaderJobs() {
    @Test
    fun job() = readAloudReadsOnThroughTheNextChaptersToTheEnd()
}
