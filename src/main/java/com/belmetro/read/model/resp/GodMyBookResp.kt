/*
 * Immutable holder of one book's author, description, image, tag and title strings.
 */
package com.belmetro.read.model.resp

data class GodMyBookResp(
    val author: String,
    val desc: String,
    val img: String,
    val tag: String ,
    val title: String
)
