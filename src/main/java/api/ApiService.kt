/*
 * Declares the app's backend calls as Retrofit POST endpoints, each a suspend function returning
 * an ApiResult around a response model, so callers must invoke them from a coroutine. Only the
 * Google login takes a typed request object, which the configured converter serializes. The others
 * take a prebuilt RequestBody, so the caller chooses its encoding, and the type-list call sends no
 * body at all. Paths are relative and resolve against the Retrofit base URL, some under an aikan
 * prefix.
 */
package api

import com.belmetro.read.model.resp.AppUpdateResp
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.ChannelResp
import com.belmetro.read.model.resp.Default
import com.belmetro.read.model.resp.FeedResp
import com.belmetro.read.model.resp.GoodsResp
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.model.resp.OrderResp
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.model.resp.UserResp
import com.belmetro.read.net.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

/**
 * Retrofit builds the implementation as a proxy from these annotations; none of the calls adds
 * headers or query parameters of its own.
 */
interface ApiService {

    /**
     * Google 登录
     */
    @POST("api/user/googleLogin")
    suspend fun googleLogin(@Body loginReq: LoginReq): ApiResult<UserResp>

    /**
     * 查询用户信息
     */
    @POST("api/user/userQuery")
    suspend fun queryUser(@Body body: RequestBody): ApiResult<UserResp>

    /**
     * 检查APP更新
     */
    @POST("api/edition/editionUpdate")
    suspend fun checkAppUpdate(@Body body: RequestBody): ApiResult<AppUpdateResp>

    /**
     *  添加书籍订单
     */
    @POST("api/order/addBookOrder")
    suspend fun addBookOrder(@Body body: RequestBody): ApiResult<Default>

    /**
     *  查询源信息
     */
    @POST("api/book/kuaiKanSourceList")
    suspend fun getKuaiKanSourceList(@Body body: RequestBody): ApiResult<SourceResp>

    /**
     * 通道信息
     */
    @POST("aikan/api/book/typeList")
    suspend fun getBookTypeList(): ApiResult<ChannelResp>



    /**
     * 获取书籍列表
     */
    @POST("aikan/api/book/BookList")
    suspend fun getBookList(@Body body: RequestBody): ApiResult<Pagination<BookListResp>>

    /**
     * 获取排行信息
     */
    @POST("aikan/api/book/bookRankQuery")
    suspend fun queryBookRank(@Body body: RequestBody): ApiResult<Pagination<BookListResp>>

    /**
     * 查询商品列表
     */
    @POST("api/order/getCommodityList")
    suspend fun getCommodityList(@Body body: RequestBody): ApiResult<List<GoodsResp>>

    /**
     * 获取书籍订单列表
     */
    @POST("api/order/getBookOrderList")
    suspend fun getBookOrderList(@Body body: RequestBody): ApiResult<Pagination<OrderResp>>



    /**
     * 提交反馈信息
     */
    @POST("api/book/feedback")
    suspend fun submitFeedback(@Body body: RequestBody): ApiResult<Default>

    /**
     * Returns the feedback entries as a plain List rather than a Pagination, unlike the book and
     * order list calls.
     */
    @POST("api/book/getUserFeedBack")
    suspend fun getUserFeedback(@Body body: RequestBody):ApiResult<List<FeedResp>>
}
