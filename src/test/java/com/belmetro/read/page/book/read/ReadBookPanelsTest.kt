package com.belmetro.read.page.book.read

import org.junit.Test

/** The read-aloud panel, the style's background, indent and font, the txt TOC rule, auto page and the battery, from the reader. */
class ReadBookPanelsTest : ReaderJobs() {
    @Test
    fun readAloud() = readAloudPanelSlowsDownShowsTheMenuAndStops()

    @Test
    fun style() = styleBackgroundPresetImageAndDeleteAndBrightnessAuto()

    @Test
    fun newStyle() = aNewStyleIsAddedSelectedAndOpenedForEditing()

    @Test
    fun tocRule() = txtTocRulePickedSplitsTheBookAgain()

    @Test
    fun autoPage() = autoPageMovesOnByItselfAndItsPanelStopsIt()

    @Test
    fun indentAndFont() = indentAndFontPickedInTheStylePanelApplyToThePage()

    @Test
    fun battery() = pageShowsTheBatteryLevel()

    @Test
    fun settings() = theReaderShowsTheHeaderTipSelectsTextAndTurnsPagesByTheVolumeKeys()
}
