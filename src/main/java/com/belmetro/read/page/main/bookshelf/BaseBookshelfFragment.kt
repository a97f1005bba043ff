package com.belmetro.read.page.main.bookshelf

import android.widget.Toast
import androidx.fragment.app.viewModels
import app.listeners.FunctionObserver
import com.belmetro.read.base.VMBaseFragment

/**
 * The base of the shelf pages: its view model imports a list of books (a JSON array of books) into
 * the page's group; the number added is shown.
 */
abstract class BaseBookshelfFragment(layoutId: Int) : VMBaseFragment<BookshelfViewModel>(layoutId) {
    @JvmField val viewModelLazy = viewModels<BookshelfViewModel>()

    /** The group the page shows; 0 is none (all books). */
    open val groupId: Long get() = 0L

    override fun observeData() {
        viewModelLazy.value.importedLiveData.observe(viewLifecycleOwner, FunctionObserver({ count: Int ->
            Toast.makeText(requireContext(), "+$count", Toast.LENGTH_SHORT).show()
        }, 1))
    }
}
