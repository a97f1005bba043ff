/*
 * Runs ReaderJobs' speak-engine import scenario with non-JSON text and with an array.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookSpeakEngineTest : ReaderJobs() {
    @Test
    fun job() = speakEngineImportRefusesTextThatIsNoJsonAndAddsAnArray()
}
