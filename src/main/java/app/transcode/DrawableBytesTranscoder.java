package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import d1.e;

import w0.i_2;

import y0.w_2;

/**
 * Routes a drawable to the bitmap or GIF transcoder by its runtime type.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final z0.d bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull z0.d bitmapPool, @NonNull BitmapBytesTranscoder bitmapTranscoder, @NonNull GifDrawableBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public final w_2<byte[]> transcode(@NonNull w_2<Drawable> toTranscode, @NonNull i_2 options) {
        Drawable object = toTranscode.get();
        // Only BitmapDrawable and GifDrawable are handled. Any other drawable yields null.
        if (object instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)object).getBitmap();
            // The bare bitmap is wrapped again with the pool, because only the drawable's resource
            // was passed in.
            return bitmapTranscoder.transcode(e.b(bitmap, bitmapPool), options);
        }
        else if (object instanceof GifDrawable) {
            // The raw double cast holds because instanceof has just shown that the drawable is a
            // GifDrawable.
            return gifTranscoder.transcode((w_2<GifDrawable>) (w_2) toTranscode, options);
        }
        return null;
    }
}
