package search

import com.belmetro.read.R
import com.belmetro.read.page.book.search.SearchActivity
import dialog.AlertDialogBuilder

/** The clear-results alert of the search screen: OK stops the search and clears its results. */
class SearchAlertInit(private val activity: SearchActivity) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setMessageRes(R.string.search_clear_results)
        builder.setOkButton {
            activity.searchStopped = true
            activity.viewModel.searchModel.cancelSearch()
            activity.viewModel.searchBooks.value = emptyList()
            activity.setInputHelpVisible(true)
        }
        builder.setCancelButton { }
    }
}
