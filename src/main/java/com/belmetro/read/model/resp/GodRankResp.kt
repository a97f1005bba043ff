/*
 * Immutable record of one ranking, holding its flags, labels, string timestamps and a list of
 * GodBook entries.
 */
package com.belmetro.read.model.resp

/**
 * No property is nullable or has a default, so every value must be supplied when an instance is
 * built.
 */
data class GodRankResp(
    val __v: Int,
    val _id: String,
    val biTag: String,
    val books: List<GodBook>,
    val collapse: Boolean,
    val cover: String,
    val created: String,
    val gender: String,
    val icon: String,
    val isSub: Boolean,
    val monthRank: String,
    val new: Boolean,
    val priority: Int,
    val shortTitle: String,
    val tag: String,
    val title: String,
    val totalRank: String,
    val updated: String
)
