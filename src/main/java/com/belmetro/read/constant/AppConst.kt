package com.belmetro.read.constant

import java.text.SimpleDateFormat
import java.util.Locale

object AppConst {
    /** Names of saved files, from the time of saving. */
    val fileNameFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT)
}
