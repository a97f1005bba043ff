package com.belmetro.read.sql.entities

/** An item of an RSS source's feed: origin is the source's address. */
data class RssArticle(val origin: String, val title: String, val link: String)
