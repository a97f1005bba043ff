package com.belmetro.read.model.resp

/**
 * A book row of the book-list and rank answers; the b-prefixed getters never return null.
 */
data class BookListResp(
    val bookId: Long,
    val bookTypeId: Long,
    val bookName: String?,
    val authorName: String?,
    val categoryName: String?,
    val introduction: String?,
    val coverImageUrl: String,
    val wordCount: Int
) {
    val bBookName: String
        get() = bookName ?: ""

    val bIntroduction: String
        get() = introduction ?: ""

    val bCategoryName: String
        get() = categoryName ?: ""
}
