// Stand-in for the RenderScript Intrinsics Replacement Toolkit (not served): blur only, as a plain
// two-pass box blur over the pixels.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {
    fun blur(inputBitmap: Bitmap, radius: Int): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val w = inputBitmap.width
        val h = inputBitmap.height
        val src = IntArray(w * h)
        inputBitmap.getPixels(src, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        pass(src, tmp, w, h, radius, 1, w)
        pass(tmp, src, h, w, radius, w, 1)
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(src, 0, w, 0, 0, w, h)
        return out
    }

    // Averages each line of `len` pixels (step apart) over a window of 2 * radius + 1, lines `stride` apart.
    private fun pass(from: IntArray, to: IntArray, len: Int, lines: Int, radius: Int, step: Int, stride: Int) {
        for (line in 0 until lines) {
            val base = line * stride
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(len - 1, i + radius)) {
                    val c = from[base + k * step]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                to[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}
