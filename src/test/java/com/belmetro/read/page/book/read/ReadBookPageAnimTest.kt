/*
 * Runs ReaderJobs' scenario that checks the saved page animation.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookPageAnimTest : ReaderJobs() {
    @Test
    fun job() = pageAnimationChosenInTheStylePanelIsSaved()
}
