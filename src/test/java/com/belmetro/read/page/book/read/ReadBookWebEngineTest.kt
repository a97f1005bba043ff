/*
 * Runs three ReaderJobs web-engine scenarios: selection and login, per-paragraph server audio, and
 * stopping on a non-audio answer.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookWebEngineTest : ReaderJobs() {
    @Test
    fun job() = webEngineChosenIsSelectedAndAsksForItsLogin()

    @Test
    fun speaks() = defaultWebEngineReadsEachParagraphFromTheServersAudio()

    @Test
    fun noAudio() = aWebEngineAnswerThatIsNoAudioStopsTheReadingWithAWord()
}
