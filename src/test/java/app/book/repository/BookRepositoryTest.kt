/*
 * Exercises BookRepository against a local BookServer started before each test, with Robolectric
 * supplying the application context. Cases cover ApiResult unwrapping, login and user lookup,
 * purchases and order paging, feedback, channels, ranks, categories, and the update and source
 * endpoints. Some cases run query classes as blocks through withContext on the repository's
 * dispatcher.
 */
package app.book.repository

import api.ApiException
import app.orderQuery
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.net.api.ApiResult
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.PayEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BookServer
import testutil.paidPurchase
import java.util.Base64

@RunWith(RobolectricTestRunner::class) @org.robolectric.annotation.Config(application = android.app.Application::class) //TMP
class BookRepositoryTest {
    private val repository = BookRepository()

    @Before
    fun startServer() {
        BookServer.start(); global.AppContext.appCtx = org.robolectric.RuntimeEnvironment.getApplication() //TMP
    }

    @Test
    fun apiDataGivesDataOrEmptyOnSuccessAndThrowsOtherwise() {
        assertEquals("x", ApiResult(200, "ok", "x").apiData())
        // A null payload gives "" only with the message "成功". The same null with "ok" throws code
        // 200, and a non-200 result throws with its code and message.
        assertEquals("", ApiResult<String?>(200, "成功", null).apiData())
        val noData = assertThrows(ApiException::class.java) { ApiResult<String?>(200, "ok", null).apiData() }
        assertEquals(200, noData.code)
        val failed = assertThrows(ApiException::class.java) { ApiResult(500, "busy", "x").apiData() }
        assertEquals(500 to "busy", failed.code to failed.message)
    }

    @Test
    fun googleLoginMakesTheUserThatUserQueryFinds() = runBlocking {
        // The token's middle part is Base64 JSON whose name becomes the nickName. One token always
        // gives the same user, and another token gets a different id and a 404 on lookup.
        val payload = Base64.getUrlEncoder().encodeToString("""{"name":"Ann"}""".toByteArray())
        val token = "h.$payload.s"
        val user = repository.login(LoginReq(token)).user
        assertEquals("Ann", user.nickName)
        assertEquals(user, repository.login(LoginReq(token)).user)
        assertEquals(user, repository.userQuery(token, user.userId).user)
        assertNotEquals(user.userId, repository.login(LoginReq("other")).user.userId)
        val e = assertThrows(ApiException::class.java) { runBlocking { repository.userQuery("other", user.userId) } }
        assertEquals(404, e.code)
    }

    @Test
    fun ordersAreKeptOncePerStoreOrderAndListedPageByPage() = runBlocking {
        val user = repository.login(LoginReq("buyer")).user
        appDb.userDao.insert(user)
        val (a, b, c) = List(3) { paidPurchase("vip_month") }
        // Purchase a is saved twice yet the count is 3, since each store order id is kept once.
        // With page size 2 the orders come back c, b, then a alone on page 2.
        for (p in listOf(a, b, a, c)) {
            val payload = """{"price":"$1.99","priceAmountMicros":"1990000"}"""
            repository.savePay(PayEntity(payload, p.orderId, p.originalJson, "app", 1, 5L, p.purchaseToken, "vip_month", user.userId))
        }
        val first = orderQuery("buyer", 1, 2, repository)
        assertEquals(3, first.count)
        assertEquals(listOf(c.orderId, b.orderId), first.appOrderList.map { it.thirdOrderNumber })
        assertEquals("月度会员 $1.99", first.appOrderList[0].let { "${it.commodityName} ${it.price}" })
        assertEquals(listOf(a.orderId), orderQuery("buyer", 2, 2, repository).appOrderList.map { it.thirdOrderNumber })
        assertEquals(listOf(2, 2, 1), repository.queryGoods().map { it.bookCommodityClass })
    }

    @Test
    fun feedbackIsListedPerUserNewestFirst() = runBlocking {
        // User 7's entries come newest first, and page 2 with size 1 holds only the older one.
        // User 8's entry stays out.
        repository.feedbackQuery("first", 0, 7L)
        repository.feedbackQuery("second", 0, 7L)
        repository.feedbackQuery("elsewhere", 0, 8L)
        assertEquals(listOf("second", "first"), repository.userFeedQuery(1, 20, 7L).map { it.content })
        assertEquals(listOf("first"), repository.userFeedQuery(2, 1, 7L).map { it.content })
    }

    @Test
    fun channelsCountTheirBooksAndListThemByChannel() = runBlocking {
        val channels = withContext(repository.dispatcher, ChannelQuery(null)).allType
        // Channel index 1 is then used to list that channel's books.
        assertEquals(listOf("玄幻" to 3, "都市" to 2, "历史" to 1), channels.map { it.bChannel to it.bookCount })
        val page = withContext(repository.dispatcher, BookQuery(channels[1].bookTypeId, 1, 20, repository, null))
        assertEquals(listOf("都市之巅", "重启人生"), page.bookList.map { it.bBookName })
    }

    @Test
    fun rankListsComePageByPage() = runBlocking {
        // The count covers all 6 entries while the list holds only the requested page.
        val second = withContext(repository.dispatcher, FetchPageCoroutine(1, 2, 4, repository, null))
        assertEquals(6, second.count)
        assertEquals(listOf(301L, 202L), second.bookRankList.map { it.bookId })
        assertEquals(listOf(101L, 201L), repository.getDailyBooks(3, 1, 2).map { it.bookId })
    }

    @Test
    fun categoriesMergeBothGendersAndTheirBooksSortByFollowers() = runBlocking {
        // Categories of both genders merge into one list. "hot" orders books by followers, and
        // "new" with page size 1 returns a single book.
        val cats = repository.categoryRequest().maleData()
        assertEquals(listOf("玄幻 male 2", "都市 male 1", "古代言情 female 1"), cats.map { "${it.name} ${it.type} ${it.bookCount}" })
        val hot = withContext(repository.dispatcher, BookListRequest("male", "玄幻", "hot", 0, 20)).bookData()
        assertEquals(listOf("天道图书馆", "剑来风雪"), hot.map { it.bName })
        assertEquals(listOf("剑来风雪"), repository.getCategoryBooks("male", "玄幻", "new", 0, 1).bookData().map { it.bName })
    }

    @Test
    fun updateAndSourceListComeFromTheServer() = runBlocking {
        assertEquals("1.1", repository.checkAppUpdate().appEdition.editionCode)
        val sources = repository.getSourceQuery()
        assertEquals(1, sources.version)
        // start is called again here for its address, which the source list's JSON must contain.
        assertTrue(sources.erpBookUrlJson.contains(BookServer.start()))
    }
}
