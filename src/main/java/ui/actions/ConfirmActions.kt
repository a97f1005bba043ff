package ui.actions

import dialog.AlertDialogBuilder

/** An alert's buttons: OK runs action, cancel only closes. */
class ConfirmActions(private val action: () -> Unit) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setOkButton { action() }
        builder.setCancelButton { }
    }
}
