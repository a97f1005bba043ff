package app.read.config

import app.ui.longToastOnUi
import com.google.android.gms.internal.ads.h8_2
import com.belmetro.read.page.book.read.config.BgTextConfigDialog

/**
 * Shows a long toast with the text that h8_2.t derives from the error.
 */
private fun netConfigError(dialog : BgTextConfigDialog, e: Throwable) {
    dialog.longToastOnUi(h8_2.t(e))
}
