package com.belmetro.read.model.resp

/**
 * The googleLogin body: the id token that sign-in handed back.
 */
data class LoginReq(
    val idToken: String
)
