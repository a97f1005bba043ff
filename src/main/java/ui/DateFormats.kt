package ui

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats made on first use. */
object DateFormats {
    val dateFormat = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
}
