/*
 * Immutable X and Y start/end bounds; the no-arg constructor makes all four zero.
 */
package com.google.android.renderscript

data class Range2d(val startX: Int, val endX: Int, val startY: Int, val endY: Int) {
    constructor(): this(0, 0, 0, 0)
}
