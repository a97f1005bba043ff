/*
 * Runs ReaderJobs' scenario for page text actions: copying and switching the read-aloud mode.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookTextActionTest : ReaderJobs() {
    @Test
    fun job() = textActionsOnThePageCopyAndSwitchTheReadAloudMode()
}
