/*
 * Holds one book API response whose payload sits in separate nullable or list fields, each read
 * through its own accessor. Every accessor checks ok first and throws ApiException(400) when it is
 * false. bookData and rankData also throw when their field is null.
 */
package com.belmetro.read.net.api

import androidx.annotation.Keep
import api.ApiException
import com.belmetro.read.model.resp.GodBookResp
import com.belmetro.read.model.resp.GodRankResp
import com.belmetro.read.model.resp.Male

@Keep
data class GodApiResult<out T>(
    val ok: Boolean,
    val total: Int?,
    private val books: List<GodBookResp>?,
    private val male: MutableList<Male>,
    private val female: List<Male>,
    private val ranking: GodRankResp?
) {
    fun bookData(): List<GodBookResp> {
        if (ok && books != null) return books
        throw ApiException(400, "GodApiResult Exception")
    }

    // 标记男女频类型后把女频合并进男频列表
    fun maleData(): List<Male> {
        if (ok) {
            for (i in male.indices) {
                male[i].type = "male"
            }
            for (i in female.indices) {
                female[i].type = "female"
            }
            // addAll changes the stored male list itself, and the returned list is that same
            // object, holding male entries followed by female ones.
            male.addAll(female)
            return male
        }
        throw ApiException(400, "GodApiResult Exception")
    }

    fun rankData(): GodRankResp {
        if (ok && ranking != null) return ranking
        throw ApiException(400, "GodApiResult Exception")
    }
}
