/*
 * Wraps a decoded bitmap resource as a BitmapDrawable resource that uses the Resources passed to
 * the constructor; no pixels are re-encoded.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public final Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        final Resource<BitmapDrawable> result;
        // A null input returns null instead of a wrapper, so callers must handle a null result.
        if (toTranscode == null) {
            return null;
        }
        else {
            // obtain keeps the bitmap resource inside the wrapper, and the drawable is built from
            // it when the result is read.
            result = LazyBitmapDrawableResource.obtain(resources, toTranscode);
            return result;
        }
    }
}
