/*
 * Response wrapper carrying one User entity from the sql entities package.
 */
package com.belmetro.read.model.resp

import com.belmetro.read.sql.entities.User

data class UserResp(
    val user: User
)
