/*
 * Blurs bitmaps for Glide at a fixed radius and marks blurred results in the disk cache key, so
 * they are cached apart from unblurred ones.
 */
package app.images

import android.graphics.Bitmap
import com.google.android.renderscript.Toolkit
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * A [BitmapTransformation] which blurs.
 */
class BlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Ignores the pool and the target size, and blurs the whole source at radius 25.
        return Toolkit.blur(toTransform, 25)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation".toByteArray(Charsets.UTF_8))
    }
}
