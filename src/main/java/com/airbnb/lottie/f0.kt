package com.airbnb.lottie

/** Enums kept as 1-based ints (not part of the Lottie library). */
object f0 {
    /** The values 1..count. */
    @JvmStatic
    fun d(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The ordinal of a 1-based value. */
    @JvmStatic
    fun c(value: Int): Int = value - 1
}
