package com.belmetro.read.page.association

import dialog.AlertDialogBuilder

/** The alert before importing a file the shelf can't read: OK imports it anyway. */
class BookFileCallback(
    private val dialog: ImportOnLineBookFileDialog,
    private val file: Triple<String, String, Boolean>
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setOkButton { ImportOnLineBookFileDialog.importBookFile(dialog, file.first, file.second) }
        builder.setCancelButton { }
    }
}
