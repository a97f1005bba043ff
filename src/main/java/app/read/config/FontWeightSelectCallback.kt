package app.read.config

import com.belmetro.read.page.book.read.config.TextFontWeightConverter
import dialog.AlertDialogBuilder

/** The font-weight alert: the weights listed; the one picked is shown and onChanged told. */
class FontWeightSelectCallback(private val converter: TextFontWeightConverter) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setTextItems(converter.names.toList()) { _, which ->
            if (which != converter.fontWeight) {
                converter.upUi(which)
                converter.onChanged?.invoke()
            }
        }
    }
}
