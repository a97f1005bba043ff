package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as the server returns it; VIP while vipStatus is 1 between the two times.
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey
    var userId: Long = 0,
    var idToken: String = "",
    var nickName: String? = null,
    var headImageUrl: String? = null,
    var vipStatus: Int = 0,
    var vipStartTime: Long? = null,
    var vipEndTime: Long? = null
) : java.io.Serializable
