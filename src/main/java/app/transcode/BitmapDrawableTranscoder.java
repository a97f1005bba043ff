package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d1.u_2;

import w0.i_2;

import y0.w_2;

/**
 * Wraps a bitmap resource as a drawable resource built with the Resources given here.
 */
public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public final w_2<BitmapDrawable> transcode(@NonNull w_2<Bitmap> toTranscode, @NonNull i_2 options) {
        final u_2 result;
        // A null input yields null instead of a wrapper, as the @Nullable return allows.
        if (toTranscode == null) {
            return null;
        }
        else {
            // The wrapper takes the whole resource, not the bare bitmap.
            result = new u_2(resources, toTranscode);
            return result;
        }
    }
}
