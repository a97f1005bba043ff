/*
 * Holds a response whose only content is a list of AllType entries.
 */
package com.belmetro.read.model.resp

data class ChannelResp(val allType: List<AllType>
)
