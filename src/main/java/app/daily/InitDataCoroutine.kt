/*
 * Loads the first page of daily books. It sets status 2, fetches viewModel.page on the
 * repository's dispatcher, stores the rows as books, publishes them and then sets 3.
 */
package app.daily

import app.book.repository.FetchPageCoroutine
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.daily.DailyViewModel
import kotlinx.coroutines.withContext

suspend fun initDataCoroutine(viewModel: DailyViewModel) {
    viewModel.loadStatus.value = 2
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
    // The first page replaces books, and load-more later appends to it.
    viewModel.books = bookListResp.bookRankList.toMutableList()
    viewModel.bookList.value = viewModel.books
    // Not reached if the fetch throws, so status then stays 2.
    viewModel.loadStatus.value = 3
}
