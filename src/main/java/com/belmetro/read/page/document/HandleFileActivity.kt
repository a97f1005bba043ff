package com.belmetro.read.page.document

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity

/** Picks a folder or a file for the screen that opened it. */
class HandleFileActivity : AppCompatActivity() {

    /** The list of choices it offers. */
    object ListDialog {
        /** Told which element of the list was chosen. */
        interface ItemHandler {
            fun onItemSelected(dialog: DialogInterface, item: Any?)
        }
    }
}
