package com.belmetro.read.sql.entities

/** A bookshelf group. */
data class BookGroup(val groupId: Long, var groupName: String)
