/*
 * Opens VipShopActivity against BookServer's goods and a billing client whose paid flag the tests
 * set. openShop waits for three goods and lays out the list, and storeUser logs in on the server
 * and stores the user locally. orders reads that user's orders back from the server. The tests
 * cover sending someone with no stored user to login, an unpaid purchase, a paid one, and a
 * purchase already stored in payDao that is either sent again or refused.
 */
package com.belmetro.read.page.vip

import android.app.Activity
import android.os.Looper
import app.book.repository.BookRepository
import app.book.repository.login
import app.log2.VipUtils
import com.android.billingclient.api.BillingClient
import com.belmetro.read.databinding.ItemGoodsBinding
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.page.login.LoginActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer
import testutil.paidPurchase

/** The VIP shop on the server's goods and the billing stand-in's products. */
@RunWith(RobolectricTestRunner::class)
class VipShopActivityTest {

    @Before
    fun startServer() {
        BookServer.start()
    }

    @After
    fun unpaid() {
        BillingClient.setPaidForTest(false)
    }

    @Test
    fun listsTheSubscriptionsAndSendsAStrangerToLogin() {
        val shop = openShop()
        // Child 1 is the yearly VIP goods, and child 2 is the 100 coins.
        val row = ItemGoodsBinding.bind(shop.binding.rlvVip.getChildAt(1))
        assertEquals("VIP year", row.tvTitle.text)
        assertEquals("VIP for one year", row.tvDes.text)
        assertEquals("$19.99", row.btnBuy.text)
        assertEquals("100 coins", ItemGoodsBinding.bind(shop.binding.rlvVip.getChildAt(2)).tvTitle.text)
        // No user is stored here, so buying starts LoginActivity for a result.
        row.btnBuy.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(shop).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun anUnpaidPurchaseGrantsNothing() {
        val user = storeUser("vip-unpaid")
        val shop = openShop()
        // The row itself is tapped while the billing flag is false.
        shop.binding.rlvVip.getChildAt(0).performClick()
        idle()
        assertEquals(emptyList<Any>(), appDb.payDao.all)
        assertEquals(null, shop.viewModel.purchaseResult.value)
        // The result is RESULT_CANCELED, with no purchase result, no payDao row and no server
        // order, so nothing is granted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shop).resultCode)
        assertEquals(0, orders(user).size)
    }

    @Test
    fun aPaidPurchaseIsSavedAcknowledgedAndSentToTheServer() {
        val user = storeUser("vip-paid")
        BillingClient.setPaidForTest(true)
        val shop = openShop()
        ItemGoodsBinding.bind(shop.binding.rlvVip.getChildAt(0)).btnBuy.performClick()
        // The test waits for purchaseResult to reach 3 and then expects the activity's result to
        // be RESULT_OK.
        waitFor { shop.viewModel.purchaseResult.value == 3 }
        assertEquals(Activity.RESULT_OK, shadowOf(shop).resultCode)
        // payDao ends empty, and the server holds one order, for the monthly goods that row 0
        // sells.
        assertEquals(emptyList<Any>(), appDb.payDao.all)
        assertEquals(listOf("月度会员"), orders(user).map { it.commodityName })
        // VIP status may update after the order arrives, so it is awaited rather than checked
        // once.
        waitFor { VipUtils.isCurrentUserVip() }
    }

    @Test
    fun aStoredPurchaseOfTheUserIsSentAgainInsteadOfBuying() {
        val user = storeUser("vip-stored")
        val bought = paidPurchase("vip_year")
        // The stored PayEntity copies the orderId, originalJson and purchaseToken of a
        // paidPurchase for vip_year, and it belongs to this user.
        appDb.payDao.insert(PayEntity("{}", bought.orderId, bought.originalJson, "com.belmetro.read", 1, 1L, bought.purchaseToken, "vip_year", user.userId))
        val shop = openShop()
        shop.binding.rlvVip.getChildAt(0).performClick()
        // Row 0 bought the monthly goods in the paid test, yet the server order here is the yearly
        // one, so the stored purchase is sent instead of a new one being bought.
        waitFor { shop.viewModel.purchaseResult.value == 3 }
        assertEquals(emptyList<Any>(), appDb.payDao.all)
        assertEquals(listOf("年度会员"), orders(user).map { it.commodityName })
    }

    @Test
    fun aStoredPurchaseTheStoreNeverReportedIsRefused() {
        val user = storeUser("vip-made-up")
        // Its orderId, GPA.MADE-UP, matches no purchase that the billing client reports.
        appDb.payDao.insert(PayEntity("{}", "GPA.MADE-UP", "{}", "com.belmetro.read", 1, 1L, "token", "vip_year", user.userId))
        val shop = openShop()
        shop.binding.rlvVip.getChildAt(0).performClick()
        // purchaseResult ends at 4, with no order and no VIP status.
        waitFor { shop.viewModel.purchaseResult.value == 4 }
        assertEquals(0, orders(user).size)
        assertEquals(false, VipUtils.isCurrentUserVip())
    }

    private fun storeUser(token: String): User {
        val user = runBlocking { BookRepository().login(LoginReq(token)) }.user
        appDb.userDao.insert(user)
        return user
    }

    /**
     * Reads the user's orders back from the server through orderQuery, keyed by the user's
     * idToken.
     */
    private fun orders(user: User) = runBlocking { app.orderQuery(user.idToken, 1, 20, BookRepository()) }.appOrderList

    private fun openShop(): VipShopActivity {
        val shop = Robolectric.buildActivity(VipShopActivity::class.java).setup().get()
        // Three goods must arrive before layout, or getChildAt(0..2) would find no rows.
        waitFor { shop.adapter.data.size == 3 }
        shop.binding.rlvVip.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        return shop
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 500 rounds of idle and a 10 ms sleep, about 5 seconds, before failing with an
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
