package com.belmetro.read.model.resp

/**
 * 订单信息
 * actualAmount  实际金额
 * bookCommodityId 书籍商品id
 * chargeTime    充值时间
 * commodityName 商品名称
 * createTime    创建时间
 * currency      充值货币
 * needMoney     所需金额
 * orderId       订单id
 * price         商品价格
 * priceAmountMicros 商品价格微分
 * priceCurrencyCode 价格货币代码
 * refundTime    退款时间
 * source        订单来源
 * status        订单状态
 * thirdCommodityNumber 第三方商品编号
 * thirdOrderNumber 第三方订单编号
 * thirdOrderStatus 第三方订单状态
 * updateTime    更新时间
 * userId        userID
 * validFlag     有效性
 */
data class OrderResp(
    val actualAmount: Double,
    val bookCommodityId: Int,
    val chargeTime: Long,
    val createTime: Long,
    val currency: Int,
    val needMoney: Int,
    val orderId: Long,
    val price: String,
    val commodityName: String,
    val priceAmountMicros: Int,
    val priceCurrencyCode: String,
    val refundTime: Any,
    val source: Int,
    val status: Int,
    val thirdCommodityNumber: String,
    val thirdOrderNumber: String,
    val thirdOrderStatus: Any,
    val updateTime: Any,
    val userId: Long,
    val validFlag: Int
)
