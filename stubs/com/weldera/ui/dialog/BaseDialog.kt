// Stands in for the dialog base class of the outside UI library (com.weldera.ui.dialog), which can't
// be had: a plain dialog.
package com.weldera.ui.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

open class BaseDialog(context: Context) : AppCompatDialog(context)
