package app.vip

import app.book.repository.queryGoods
import com.belmetro.read.page.vip.VipShopViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the shop's goods: loading state 2, the goods, then 3. */
class VipShopReloadBlock(private val model: VipShopViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadingState.value = 2
        model.goodsList.value = model.repository().queryGoods()
        model.loadingState.value = 3
    }
}

/** The goods failed to load: loading state 4 (the screen offers a retry footer). */
class VipShopReloadCallback(private val model: VipShopViewModel, continuation: Continuation<*>?) :
    suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.loadingState.value = 4
    }
}
