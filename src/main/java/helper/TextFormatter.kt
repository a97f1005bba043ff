package helper

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Server texts are HTML: shown with their markup applied. */
object TextFormatter {
    @JvmStatic
    fun format(text: String?): Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
