package com.belmetro.read.model.resp

/**
 * A commodity on sale: class 1 is an in-app product, 2 a subscription; commodityCode is its
 * store product id.
 */
data class GoodsResp(
    val bookCommodityId: Int,
    val commodityName: String,
    val commodityCode: String,
    val bookCommodityClass: Int
)
