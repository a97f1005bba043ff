/*
 * Holds one book record as a data class; its seven var properties override members of
 * BaseBookResp, so code typed against that interface can read and reassign them.
 */
package com.belmetro.read.model.resp

/**
 * Generated equals, hashCode and copy use all 25 constructor properties, so two books differing
 * only in hits compare unequal; the four Any-typed fields accept any non-null value.
 */
data class Book(
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookClass: Int,
    val bookId: Long,
    override var bookName: String?,
    val bookStatus: Int,
    val bookTypeId: Long,
    override var broadcast: String?,
    val coverImageUrl: String,
    val createTime: Long,
    val duration: Int,
    override var endStatus: Int,
    val extBookId: Any,
    val fileUrl: Any,
    val hits: Int,
    val hotStatus: Int,
    override var introduction: String?,
    val keyWord: Any,
    val lastUpdateChapterDate: Any,
    val recommendStatus: Int,
    val setNumber: Int,
    val validFlag: Int,
    override var wordCount: Int,
    override var authorName: String?,
    override var categoryName: String?,
): BaseBookResp
