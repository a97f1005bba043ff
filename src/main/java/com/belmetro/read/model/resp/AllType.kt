package com.belmetro.read.model.resp

/**
 * One channel of the typeList answer; bookCount is the number of books the channel holds.
 */
data class AllType(
    val bookTypeId: Long,
    val typeName: String?,
    val typeImageUrl: String,
    val bookCount: Int
) {
    val bChannel: String
        get() = typeName ?: ""
}
