/*
 * On an exception in the purchase flow, passes 4 with purchaseResult to d.f instead of the 3 the
 * success path ends with.
 */
package app.vip

import androidx.compose.runtime.d
import com.belmetro.read.page.vip.VipShopViewModel

class GoPayErrorLambda(
    private val viewModel: VipShopViewModel,
) {
    fun invokeSuspend(it: Exception) {
        d.f(4, viewModel.purchaseResult)
    }
}
