/*
 * Retrofit GET endpoints wrapped in GodApiResult: a parameterless statistics call, and a
 * books-by-category call that sends each map entry as a query parameter.
 */
package api

import com.belmetro.read.model.resp.Default
import com.belmetro.read.model.resp.Male
import com.belmetro.read.net.api.GodApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CategoryApi {
    /**
     * 获取分类统计信息
     */
    @GET("cats/lv2/statistics")
    suspend fun getCategoryStatistics(): GodApiResult<Male>

    /**
     * 按分类获取书籍
     */
    @GET("book/by-categories")
    suspend fun getBooksByCategories(@QueryMap params: Map<String, String>): GodApiResult<Default>
}
