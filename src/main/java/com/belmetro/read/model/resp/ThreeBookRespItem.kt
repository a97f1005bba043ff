/*
 * Groups a channel's books with its id, class, image and name.
 */
package com.belmetro.read.model.resp

import util.ChannelNameFormatter

data class ThreeBookRespItem(
    val bookChannelId: String,
    val bookClass: Int,
    val bookList: List<Book>,
    val channelImageUrl: Any,
    val channelName: String?
){
    /**
     * A null channelName yields an empty string.
     */
    val bChannel: String
        get() = channelName?.let { ChannelNameFormatter.normalize(it) } ?: ""
}
