/*
 * Builds the style-name alert: an edit box prefilled with the current style's name, whose OK
 * writes the new name, saves the config and shows the name in the dialog.
 */
package app.read.config

import android.widget.EditText
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import dialog.AlertDialogBuilder

/** The style-name alert: an edit box with the selected style's name; OK renames the style. */
class BgTextConfigAlertCallback(private val dialog: BgTextConfigDialog) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        val edit = EditText(dialog.requireContext()).apply { setText(ReadBookConfig.durConfig.name) }
        builder.setCustomView(edit)
        builder.setOkButton {
            // The text is stored untrimmed, and an empty name is accepted.
            ReadBookConfig.durConfig.name = edit.text.toString()
            ReadBookConfig.save()
            dialog.binding.tvName.text = ReadBookConfig.durConfig.name
        }
        builder.setCancelButton { }
    }
}
