/*
 * Turns a drawable resource into bytes by choosing a delegate from the drawable's runtime type.
 * Bitmap drawables go through the JPEG bitmap transcoder, GIF drawables go through the GIF byte
 * transcoder, and every other type gives null. The bitmap pool is used only to wrap a bitmap
 * drawable's bitmap as a resource.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull BitmapBytesTranscoder bitmapTranscoder, @NonNull GifDrawableBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public final Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable object = toTranscode.get();
        if (object instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)object).getBitmap();
            // The bitmap is wrapped with the pool so that the bitmap transcoder, which recycles
            // its input, has a resource it can release.
            return bitmapTranscoder.transcode(BitmapResource.obtain(bitmap, bitmapPool), options);
        }
        else if (object instanceof GifDrawable) {
            // The raw double cast is unchecked; the instanceof test just above is what makes it
            // hold.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        }
        // A null drawable also ends here, because instanceof is false for null.
        return null;
    }
}
