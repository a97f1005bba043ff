/*
 * Holds a count alongside five lists sharing one element type, one list per listing kind.
 */
package com.belmetro.read.model.resp

import androidx.annotation.Keep

@Keep
data class Pagination<T>(
    val count: Int,
    val bookList: List<T>,
    val bookRankList: List<T>,
    val termsList: List<T>,
    val chapterList: List<T>,
    val appOrderList: List<T>
)
