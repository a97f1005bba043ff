/*
 * Encodes a bitmap resource into a byte-array resource by compressing it as JPEG at quality 100
 * into an in-memory stream, then releases the source resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Nullable
    @Override
    public final Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        // Recycling comes only after compress has read the pixels, because a recycled bitmap may
        // be handed out for reuse.
        toTranscode.recycle();
        return new BytesResource(stream.toByteArray());
    }
}
