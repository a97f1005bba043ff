/*
 * Unwraps a response envelope: code 200 with data returns it, code 200 with the exact success
 * message returns an empty string, anything else throws ApiException.
 */
package com.belmetro.read.net.api

import androidx.annotation.Keep
import api.ApiException

@Keep
data class ApiResult<out T>(
    val code: Int,
    val message: String,
    private val data: T
) {
    fun apiData(): T {
        if (code == 200 && data != null) return data
        //请求成功但data为空时返回空字符串
        if (code == 200 && message == "成功") {
            @Suppress("UNCHECKED_CAST")
            return "" as T
        }
        throw ApiException(code, message)
    }
}
