/*
 * Runs ReaderJobs' scenario that saves the current chapter's bookmark with a note.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookBookmarkTest : ReaderJobs() {
    @Test
    fun job() = bookmarkOfTheCurrentChapterIsSavedWithItsNote()
}
