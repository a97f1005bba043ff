package app.daily

import app.book.repository.FetchPageCoroutine
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.daily.DailyViewModel
import kotlinx.coroutines.withContext

suspend fun loadMoreCoroutine(viewModel: DailyViewModel) {
    viewModel.loadStatus.value = 5
    // Incremented before the fetch, and loadMoreErrorCoroutine undoes it on failure.
    viewModel.page++
    val repository = viewModel.helper
    val bookListResp: Pagination<BookListResp> = withContext(
        repository.dispatcher,
        FetchPageCoroutine(
            viewModel.type,
            viewModel.page,
            viewModel.pageSize,
            repository,
            null
        )
    )
    val bookRankList = bookListResp.bookRankList
    // books grows in place and the same list is posted again.
    viewModel.books.addAll(bookRankList)
    viewModel.bookList.value = viewModel.books
    viewModel.loadStatus.value = 6
    // fewer items than a full page means there is nothing more to load
    if (viewModel.pageSize > bookRankList.size) {
        // Set after 6. For example, pageSize 20 with 12 results ends paging.
        viewModel.loadStatus.value = 8
    }
}
