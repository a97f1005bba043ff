package com.google.android.gms.internal.firebase_auth_api

import java.io.File

/** File bytes read and written whole (the short names the file savers call). */
object s9_2 {
    @JvmStatic
    fun c(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun h(bytes: ByteArray, file: File) = file.writeBytes(bytes)
}
