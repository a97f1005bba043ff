package com.belmetro.read.page.association

import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import kotlin.reflect.KProperty

/** The book files an online book's page offers ("bookUrl" argument), to import the chosen one. */
class ImportOnLineBookFileDialog : BaseDialogFragment(R.layout.dialog_recycler_view, true) {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }
}
