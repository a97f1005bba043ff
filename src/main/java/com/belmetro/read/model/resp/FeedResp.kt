package com.belmetro.read.model.resp

/**
 * One feedback message a user sent.
 */
data class FeedResp(
    val id: Long,
    val userId: Long,
    val content: String,
    val type: Int,
    val createTime: Long
)
