package app.book.repository

import app.network.ApiClients
import com.belmetro.read.model.resp.ChannelResp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The channel list, as a block for withContext; the continuation argument is not used.
 */
class ChannelQuery(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> ChannelResp {
    override suspend fun invoke(scope: CoroutineScope): ChannelResp =
        ApiClients.bookService.getBookTypeList().apiData()
}
