package com.belmetro.read.model.remote

/** A file or folder of the WebDav book folder; path is its full address. */
data class RemoteBook(
    val filename: String,
    val path: String,
    val size: Long,
    val lastModify: Long,
    val isDir: Boolean,
    var isOnBookShelf: Boolean = false
)
