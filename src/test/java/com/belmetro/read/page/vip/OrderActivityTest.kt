/*
 * Fills BookServer with a logged-in user's orders through BookRepository.login and goPay, stores
 * that user, and opens OrderActivity. The tests check a row's text, paging in steps of 20 until
 * the load-more status is End, and the error view's retry once the server knows the user. waitFor
 * idles the main looper between checks because the orders arrive after setup returns.
 */
package com.belmetro.read.page.vip

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.book.repository.BookRepository
import app.book.repository.goPay
import app.book.repository.login
import com.android.billingclient.api.SkuDetails
import com.belmetro.read.R
import com.belmetro.read.constant.AppConst
import com.belmetro.read.databinding.ItemOrderBinding
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import com.chad.library.adapter.base.module.BaseLoadMoreModule.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer
import testutil.paidPurchase

/** The orders page on the server stand-in's orders of the stored user. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    @Test
    fun listsTheUsersOrdersThenEndsPaging() {
        BookServer.start()
        val repository = BookRepository()
        // login returns the server's user, and inserting it makes that user the stored user whose
        // orders the page asks for.
        appDb.userDao.insert(runBlocking { repository.login(LoginReq("orders-user")) }.user)
        // price_amount_micros is the price in millionths: 19.99 × 1,000,000 = 19990000. "$19" is
        // no Kotlin template, because a name cannot start with a digit, so the text stays literal.
        val sku = SkuDetails("""{"productId":"vip_year","price":"$19.99","price_amount_micros":19990000,"price_currency_code":"USD"}""")
        // One paid vip_year purchase becomes the single order the page lists.
        runBlocking { repository.goPay(sku, paidPurchase("vip_year")) }

        val screen = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitFor { screen.adapter.data.size == 1 }
        val order = screen.adapter.data[0]
        // one row doesn't fill the screen, so the next page is asked for by hand
        screen.adapter.j().h()
        // With one order, paging reaches End at once and the list still has one row.
        waitFor { screen.adapter.j().loadMoreStatus == Status.End }
        assertEquals(1, screen.adapter.data.size)
        screen.binding.rlvOrder.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val row = ItemOrderBinding.bind(screen.binding.rlvOrder.getChildAt(0))
        // The title is the commodity name followed by the order's createTime, formatted with
        // SIMPLE_DATE_FORMAT1, in parentheses.
        assertEquals("年度会员 (${AppConst.SIMPLE_DATE_FORMAT1.format(order.createTime)})", row.title.text)
        assertEquals("OrderId: ${order.orderId}", row.orderId.text)
        // The row shows the price string from the SKU, "$19.99".
        assertEquals("$19.99", row.price.text)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        BookServer.start()
        val repository = BookRepository()
        appDb.userDao.insert(runBlocking { repository.login(LoginReq("orders-many")) }.user)
        val sku = SkuDetails("""{"productId":"coins_100"}""")
        // With 27 orders, the first page is expected to hold 20 and the next the remaining 7.
        repeat(27) { runBlocking { repository.goPay(sku, paidPurchase("coins_100")) } }
        val screen = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitFor { screen.adapter.data.size == 20 }
        // Position 20 is past the last of the 20 loaded orders. The second layout binds the end of
        // the list so that the next page is requested.
        screen.binding.rlvOrder.run { measure(1080, 1920); layout(0, 0, 1080, 1920); scrollToPosition(20); layout(0, 0, 1080, 1920) }
        waitFor { screen.adapter.data.size == 27 }
    }

    @Test
    fun theErrorViewsRetryLoadsAgain() {
        BookServer.start()
        // User 77 is stored locally, but the server has no login for it yet, so the first load is
        // expected to end in status 4.
        appDb.userDao.insert(User(77, "orders-later"))
        val screen = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitFor { screen.viewModel.status.value == 4 }
        // the server knows the user from now on, with no orders
        runBlocking { BookRepository().login(LoginReq("orders-later")) }
        screen.binding.rlvOrder.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        ((screen.binding.rlvOrder.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).performClick()
        waitFor { screen.viewModel.status.value == 1 }
        screen.binding.rlvOrder.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val empty = (screen.binding.rlvOrder.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        // After the retry the same slot holds the empty-state text, since this user has no orders.
        assertEquals(screen.getString(R.string.order_empty), empty.text)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
