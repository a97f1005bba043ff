/*
 * Runs ReaderJobs' scenarios for editing chapter text and for replace rules.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookContentEditTest : ReaderJobs() {
    @Test
    fun job() = editedChapterTextIsSavedShownAndResetToTheFile()

    @Test
    fun replaceRules() = replaceRulesChangeTheTextShownAsTheirFieldsSay()
}
