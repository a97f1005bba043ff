package com.google.android.gms.internal.ads

import kotlinx.coroutines.delay

/** A pause of the calling coroutine (the short name the first commit's collectors call). */
object zl {
    suspend fun b(millis: Long) = delay(millis)
}
