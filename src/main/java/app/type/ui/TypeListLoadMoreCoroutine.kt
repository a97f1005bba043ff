/*
 * Fetches the next 20-item page for the model's gender, major and type, appends it to mList and
 * publishes the combined list to bookList.
 */
package app.type.ui

import androidx.compose.runtime.d
import app.book.repository.BookListRequest
import com.belmetro.read.net.api.GodApiResult
import com.belmetro.read.page.type.TypeListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class TypeListLoadMoreCoroutine(private val model: TypeListModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 开始加载
        d.f(5, model.loadingState)
        val repo = model.repository
        val gender = model.gender
        val major = model.major
        val type = model.type
        val start = model.pageSize
        // pageSize is the start offset: at 40 the request covers 40 to 60 on repo.dispatcher, then
        // pageSize becomes 60.
        val result = withContext(repo.dispatcher, BookListRequest(gender, major, type, start, start + 20))
        val list = result.bookData()
        // Reached only if the request returns, so a failed load keeps the same offset for a retry.
        model.pageSize = model.pageSize + 20
        model.mList = model.mList + list
        model.bookList.value = model.mList
        // 数据加载完成
        model.loadingState.value = 6
        // 没有更多了
        if (20 > list.size) {
            d.f(8, model.loadingState)
        }
    }
}
