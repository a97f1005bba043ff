package com.belmetro.read.model.resp

/**
 * 性filter
 * name       性filtername string
 * bookCover  bookCapList string[]
 * monthlyCount 月度bookNumber    int
 * bookCount  bookNumber     int
 * type       filter type string
 * icon       分classiconpicURL    string
 */
data class Male(
    val bookCount: Int,
    val bookCover: List<String>,
    val icon: String,
    val monthlyCount: Int,
    val name: String,
    var type: String = "male"
)
