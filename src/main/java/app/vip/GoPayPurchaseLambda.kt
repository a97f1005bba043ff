/*
 * Records a billing Purchase through goPay and then refreshes the stored user's info. It passes 2
 * with purchaseResult to d.f before goPay runs on the repository dispatcher, and it may pass a
 * null skuDetails along unchanged. It then queries the user and updates userInfo only if the user
 * table reports one. It passes 3 only after every step has succeeded.
 */
package app.vip

import androidx.compose.runtime.d
import app.book.repository.goPay
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.belmetro.read.model.resp.UserResp
import com.belmetro.read.page.vip.VipShopViewModel
import com.belmetro.read.sql.getAppDb
import kotlinx.coroutines.withContext

class GoPayPurchaseLambda(
    private val viewModel: VipShopViewModel,
    private val purchases: Purchase,
    private val skuDetails: SkuDetails?,
) {
    suspend fun invokeSuspend() {
        d.f(2, viewModel.purchaseResult)
        val repository = viewModel.repository()
        withContext(repository.dispatcher) {
            repository.goPay(skuDetails, purchases)
        }
        val hasUser = getAppDb().userDao.has()
        if (hasUser == true) {
            val getUser = getAppDb().userDao.getUser[0]
            // The query result is cast to UserResp, so a response of any other type throws here.
            viewModel.userInfo.value =
                (viewModel.repository().userQuery(
                    getUser.idToken,
                    getUser.userId
                ) as UserResp).user
        }
        d.f(3, viewModel.purchaseResult)
    }
}
