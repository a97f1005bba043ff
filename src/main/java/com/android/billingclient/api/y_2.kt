package com.android.billingclient.api

/** Kotlin collection helpers under a short name (not part of the billing library). */
object y_2 {
    @JvmStatic
    fun y(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun <T> u(items: Iterable<T>): List<T> = items.shuffled()

    @JvmStatic
    fun j(items: List<*>): Int = items.lastIndex

    @JvmStatic
    fun <T> o(element: T): List<T> = listOf(element)
}
