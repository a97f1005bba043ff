/*
 * Tests a blur transform, image loading chosen by source kind, and the scan beep, all under
 * Robolectric. The blur test draws a half-black, half-white bitmap and checks that the edge turns
 * grey. The loader test builds Glide requests directly and compares them with the app's loaders
 * for a web url, a content Uri and a file path. The beep test gives every media source fixed info
 * so the player can start.
 */
package libs

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.images.BlurTransformation
import app.images.ImageLoader
import app.sensor.BeepVibrator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import android.os.Vibrator
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun blurSoftensASharpEdge() {
        val sharp = Bitmap.createBitmap(120, 10, Bitmap.Config.ARGB_8888)
        // Columns 0..59 are black and 60..119 are white, so x = 59 is the last black column at the
        // edge.
        for (x in 0 until 120) for (y in 0 until 10) sharp.setPixel(x, y, if (x < 60) Color.BLACK else Color.WHITE)
        val pool = Glide.get(context).bitmapPool
        val blurred = BlurTransformation().transform(context, BitmapResource.obtain(sharp, pool)!!, 120, 10).get()
        val edge = Color.red(blurred.getPixel(59, 5))
        assertNotEquals(0, edge)
        assertNotEquals(255, edge)
        // At x = 50, deeper into the black half, the red value must be lower than at the edge, so
        // the blur fades away from it.
        assertTrue(Color.red(blurred.getPixel(50, 5)) < edge)
    }

    @Test
    fun imageSourcesAreLoadedByKind() {
        val requests = Glide.with(context)
        // assertEquals relies on request equality: each loader must pick the same resource type
        // and model as built here, a String, a Uri or a File.
        assertEquals(requests.load("https://a.b/c.png"), ImageLoader.loadImage(context, "https://a.b/c.png"))
        assertEquals(requests.asDrawable().load(Uri.parse("content://media/1")), ImageLoader.loadImage(context, "content://media/1"))
        assertEquals(requests.asBitmap().load(File("/sdcard/c.png")), ImageLoader.loadBitmap(context, "/sdcard/c.png"))
    }

    @Test
    fun scanBeepVibrates() {
        // Every source reports a 1000 ms duration with no preparation delay, so the player can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val beep = BeepVibrator(context)
        beep.playBeepAndVibrate()
        // The vibrator must have run for 200 ms.
        assertEquals(200L, shadowOf(context.getSystemService(Vibrator::class.java)).milliseconds)
        assertTrue(beep.player!!.isPlaying)
    }
}
