package com.belmetro.read.model

/**
 * A purchase's price as the store showed it, sent as the order's developerPayload.
 */
data class Payload(
    val price: String?,
    val priceAmountMicros: String,
    val priceCurrencyCode: String?
)
