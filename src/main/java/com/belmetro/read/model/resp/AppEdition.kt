package com.belmetro.read.model.resp

/**
 * The newest edition the server knows: status 0 means nothing to update, forceUpdate 1 leaves
 * confirm as the only way out of the dialog, and an empty fileUrl means there is nothing to open.
 */
data class AppEdition(
    val status: Int,
    val editionCode: String,
    val upgradeContent: String,
    val forceUpdate: Int,
    val fileUrl: String
)
