/*
 * Implementors supply raw, nullable book fields, and the default getters derive display strings by
 * running each non-null value through TextFormatter.format.
 */
package com.belmetro.read.model.resp

import helper.TextFormatter

interface BaseBookResp {
    var bookName: String?
    var authorName: String?
    var categoryName: String?
    var endStatus: Int
    var introduction: String?
    var broadcast: String?
    val wordCount: Int

    /**
     * Each access formats again, and a null source gives an empty string rather than null.
     */
    val bName get() = bookName?.let { TextFormatter.format(it) } ?: ""
    val bAuthor get() = authorName?.let { TextFormatter.format(it) } ?: ""
    val bType get() = categoryName?.let { TextFormatter.format(it) } ?: ""
    val bDes get() = introduction?.let { TextFormatter.format(it) } ?: ""
    val bBroadcast get() = broadcast?.let { TextFormatter.format(it) } ?: ""
}
