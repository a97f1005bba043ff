/*
 * When invoked, passes the activity's pendingCodes to its adapter's s.
 */
package app.vip

import com.belmetro.read.page.vip.VipShopActivity

class VipSubListUpdater(private val activity: VipShopActivity) : Function0<Unit> {
    override fun invoke() {
        activity.adapter.s(activity.pendingCodes)
    }
}
