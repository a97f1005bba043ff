/*
 * Immutable wrapper holding a single chapter URL string, which cannot be null.
 */
package com.belmetro.read.model.resp

data class LinkResp(
    val chapterUrl: String
)
