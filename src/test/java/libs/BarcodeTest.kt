/*
 * Tests Data Matrix decoding and two helpers that sit behind it. image renders a BitMatrix into
 * ARGB pixels, drawing each module as a square of scale pixels inside a white margin, then
 * binarizes the result the way a camera frame would be. The tests cover the reader's pure and
 * detector paths, Reed-Solomon correction over the 64-element field, and the checks on
 * finder-pattern ratios.
 */
package libs

import app.datamatrix.DataMatrixReader
import codec.ChecksumDecoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import detector.finder.FinderRatios
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeTest {
    private fun image(matrix: BitMatrix, scale: Int, margin: Int): BinaryBitmap {
        val w = matrix.width * scale + 2 * margin
        val h = matrix.height * scale + 2 * margin
        val pixels = IntArray(w * h) { i ->
            val x = (i % w - margin).floorDiv(scale)
            val y = (i / w - margin).floorDiv(scale)
            // Dark modules become opaque black, and every other pixel becomes -1, which is
            // 0xFFFFFFFF, or white.
            if (x in 0 until matrix.width && y in 0 until matrix.height && matrix[x, y]) 0xFF000000.toInt() else -1
        }
        val source: LuminanceSource = RGBLuminanceSource(w, h, pixels)
        return BinaryBitmap(HybridBinarizer(source))
    }

    private val symbol = DataMatrixWriter().encode("novel 42", BarcodeFormat.DATA_MATRIX, 0, 0)

    @Test
    fun decodesWriterSymbolOnBothPathsAndBlankIsNotFound() {
        // With PURE_BARCODE the reader decodes the image directly and reports no corner points.
        val pure = DataMatrixReader().decode(image(symbol, 4, 8), mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals("novel 42", pure.text)
        assertEquals(0, pure.resultPoints.size)
        // Without hints the symbol has to be located first. This uses a larger scale and a
        // 30-pixel margin, and four corner points come back.
        val found = DataMatrixReader().decode(image(symbol, 6, 30), null)
        assertEquals("novel 42", found.text)
        assertEquals(4, found.resultPoints.size)
        // An all-white 60x60 image holds no symbol, so decoding it must throw NotFoundException.
        val blank = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(60, 60, IntArray(3600) { -1 })))
        try {
            DataMatrixReader().decode(blank, mapOf(DecodeHintType.PURE_BARCODE to true))
            throw AssertionError("no symbol must not decode")
        } catch (expected: NotFoundException) {
        }
    }

    @Test
    fun checksumDecoderCorrectsInPlaceAndRejectsTooManyErrors() {
        // Ten data words, then six zeros that the encoder overwrites with check words.
        val words = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 0, 0, 0, 0, 0)
        ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(words, 6)
        // Two filler bytes of 99 sit before the 16 codewords; assertArrayEquals compares the whole
        // array, so the fillers must come back unchanged.
        val clean = ByteArray(18) { if (it < 2) 99 else words[it - 2].toByte() }
        val data = clean.copyOf()
        // Three wrong words; six check words can correct up to 6 / 2 = 3 errors.
        data[3] = 33; data[8] = 17; data[10] = 0
        ChecksumDecoder().decode(data, 2, 10, 6, 0)
        assertArrayEquals(clean, data)
        // Four new errors go past that bound, so decode must throw ChecksumException.
        data[2] = 50; data[3] = 51; data[4] = 52; data[5] = 53
        try {
            ChecksumDecoder().decode(data, 2, 10, 6, 0)
            throw AssertionError("four errors exceed six check words")
        } catch (expected: ChecksumException) {
        }
    }

    @Test
    fun finderRatioRules() {
        // Only the 4,4,1,1 shape passes; a zero count or the reversed order fails.
        assertTrue(FinderRatios.isFinderRatio(intArrayOf(4, 4, 1, 1)))
        assertFalse(FinderRatios.isFinderRatio(intArrayOf(4, 4, 1, 0)))
        assertFalse(FinderRatios.isFinderRatio(intArrayOf(1, 1, 4, 4)))
        // Candidate 1 (1,1,3) has the same proportions as 2,2,6 at half the size, so its index is
        // returned.
        assertEquals(1, FinderRatios.findBestMatch(intArrayOf(2, 2, 6), arrayOf(intArrayOf(1, 5, 1), intArrayOf(1, 1, 3))))
        try {
            // With no candidate close enough, findBestMatch throws NotFoundException instead of
            // returning an index.
            FinderRatios.findBestMatch(intArrayOf(2, 2, 6), arrayOf(intArrayOf(5, 1, 1)))
            throw AssertionError("no pattern fits")
        } catch (expected: NotFoundException) {
        }
    }
}
