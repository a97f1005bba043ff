/*
 * Runs three ReaderJobs scenarios: showing and hiding the menu, tap-zone actions, and re-reading
 * an edited book.
 */
package com.belmetro.read.page.book.read

import org.junit.Test

class ReadBookMenuTest : ReaderJobs() {
    @Test
    fun job() = menuShowsOnATapOnThePageAndHidesOnATapBesideItsPanels()

    @Test
    fun tapZone() = aTapInAZoneDoesItsSavedAction()

    @Test
    fun bookEdit() = theBookEditedFromTheMenuIsReadAgain()
}
