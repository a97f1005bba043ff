package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** An SVG menu icon drawn to a bitmap, scaled down by a whole factor. */
@RunWith(RobolectricTestRunner::class)
class MenuUtilsTest {

    @Test
    fun svgIconIsScaledDownByAWholeFactorAndAMissingFileGivesNull() {
        val file = File.createTempFile("icon", ".svg")
        file.writeText("""<svg xmlns="http://www.w3.org/2000/svg" width="400" height="200"><rect width="400" height="200"/></svg>""")
        // 400/100 = 4 and 200/100 = 2: the larger factor 4 keeps the aspect ratio
        val bitmap = loadSvgBitmap(100, 100, file.path)!!
        assertEquals(100, bitmap.width)
        assertEquals(50, bitmap.height)
        assertNull(loadSvgBitmap(100, 100, File(file.parentFile, "missing.svg").path))
    }
}
