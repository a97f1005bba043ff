/*
 * Models one search result as a read-only record whose getters pass six of its text fields through
 * bts on every read.
 */
package com.belmetro.read.model.resp

import converter.bts

/**
 * Only constructor properties take part in equals, hashCode, copy and toString, so the converted
 * getters are left out of all four.
 */
data class SearchResp(
    val authorInformation: String,
    val authorName: String,
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookClass: Int,
    val bookId: Long,
    val bookName: String,
    val bookSId: String,
    val bookStatus: Int,
    val bookTypeId: Long,
    val categoryName: String,
    val channelName: String,
    val coverImageUrl: String,
    val createTime: Long,
    val endStatus: Int,
    val extBookId: Int,
    val hotStatus: Int,
    val introduction: String,
    val keyWord: String,
    val lastUpdateChapterDate: String,
    val recommendStatus: Int,
    val validFlag: Int,
    val wordCount: Long
) {
    // Converted forms of the text fields, computed on each access
    val bAuthorName: String
        get() = authorName.bts()

    val bBookName: String
        get() = bookName.bts()

    val bCategoryName: String
        get() = categoryName.bts()

    /**
     * This getter converts channelName; authorInformation, bookSId, coverImageUrl and
     * lastUpdateChapterDate have no converted form.
     */
    val bChannel: String
        get() = channelName.bts()

    val bIntroduction: String
        get() = introduction.bts()

    val bKeyWord: String
        get() = keyWord.bts()
}
