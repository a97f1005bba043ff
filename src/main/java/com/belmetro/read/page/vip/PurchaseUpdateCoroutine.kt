package com.belmetro.read.page.vip

import androidx.compose.runtime.d

/**
 * Holds the activity only to reach its view model's purchaseResult.
 */
class PurchaseUpdateCoroutine(private val activity: VipShopActivity) {

    fun invokeSuspend() {
        // Reports state 2 on the purchase result once purchases were updated
        d.f(2, activity.viewModel.purchaseResult)
    }
}
