/*
 * Holds one AppEdition value; being a data class, it gets equals, hashCode and copy.
 */
package com.belmetro.read.model.resp

data class AppUpdateResp(
    val appEdition: AppEdition,
)
