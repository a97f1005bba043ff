package ui

import android.text.Html
import android.text.Spanned

/** Text with HTML markup (the update notes) turned into styled text. */
object HtmlUtils {
    @JvmStatic
    fun format(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
