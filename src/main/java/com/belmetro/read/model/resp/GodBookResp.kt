package com.belmetro.read.model.resp

/**
 * A book of the category service (GodApiResult.books); bHuman is its follower count.
 */
data class GodBookResp(
    val _id: String,
    val title: String?,
    val author: String?,
    val shortIntro: String?,
    val cover: String,
    val majorCate: String?,
    val latelyFollower: Int
) {
    val bName: String
        get() = title ?: ""

    val bDes: String
        get() = shortIntro ?: ""

    val bType: String
        get() = majorCate ?: ""

    val bHuman: String
        get() = latelyFollower.toString()
}

/** The books of a ranking have the same shape. */
typealias GodBook = GodBookResp
