/*
 * Runs a payment for one PayEntity and then refreshes the stored user's info. It first passes 2
 * with purchaseResult to d.f, then runs goPay on the repository dispatcher, then queries the user
 * and writes the result into userInfo, but only if the local user table reports a user. It passes
 * 3 last, so if any step throws, 3 is never reached.
 */
package app.vip

import androidx.compose.runtime.d
import app.book.repository.goPay
import com.belmetro.read.model.resp.UserResp
import com.belmetro.read.page.vip.VipShopViewModel
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.getAppDb
import kotlinx.coroutines.withContext

class GoPayEntityLambda(
    private val viewModel: VipShopViewModel,
    private val payEntity: PayEntity,
) {
    suspend fun invokeSuspend() {
        d.f(2, viewModel.purchaseResult)
        val repository = viewModel.repository()
        // Only goPay runs on the repository dispatcher; userQuery runs on the caller's
        // context.
        withContext(repository.dispatcher) {
            repository.goPay(payEntity)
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
