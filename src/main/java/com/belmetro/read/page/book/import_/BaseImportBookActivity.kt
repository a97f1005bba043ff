package com.belmetro.read.page.book.import_

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.belmetro.read.base.VMBaseActivity

/**
 * Base of the book-import screens: the file picked through HandleFileContract is saved and
 * reported to fileSelectedCallback (true: a file came back; false: none).
 */
abstract class BaseImportBookActivity<VB : ViewBinding, VM : ViewModel> : VMBaseActivity<VB, VM>() {

    @JvmField
    var fileSelectedCallback: ((Boolean) -> Unit)? = null
}
