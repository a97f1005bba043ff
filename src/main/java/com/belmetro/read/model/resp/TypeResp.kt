/*
 * Response holding female and male lists, both typed Male, plus an ok flag.
 */
package com.belmetro.read.model.resp

data class TypeResp(
    val female: List<Male>,
    val male: List<Male>,
    val ok: Boolean
)
