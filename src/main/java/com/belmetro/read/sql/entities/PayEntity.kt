/*
 * Defines a Room table row for one stored purchase, keyed by orderId alone, holding its raw JSON,
 * token, signature, owning userId and acknowledgement flag.
 */
package com.belmetro.read.sql.entities

import androidx.room.Entity

@Entity(tableName = "pay_entity", primaryKeys = ["orderId"])
data class PayEntity(
    val developerPayload: String,
    val orderId: String,
    val originalJson: String,
    val packageName: String,
    val purchaseState: Int,
    var purchaseTime: Long,
    var purchaseToken: String,
    var skus: String = "",
    var userId: Long,
    var signature: String = "",
    var isAcknowledged: Boolean = false
) {
    /**
     * Replaces the data-class default text with one naming every constructor field except
     * isAcknowledged.
     */
    override fun toString(): String {
        return "PayEntity(developerPayload='$developerPayload', orderId='$orderId', originalJson='$originalJson', " +
            "packageName=$packageName, purchaseState='$purchaseState', purchaseTime=$purchaseTime, " +
            "purchaseToken='$purchaseToken', skus='$skus', userId='$userId', signature='$signature')"
    }
}
