package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import w0.i_2;

import y0.w_2;

import app.buffer.b_2;

/**
 * Encodes a bitmap resource as JPEG at quality 100. The bytes keep no alpha channel, because JPEG
 * has none.
 */
public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Nullable
    @Override
    public final w_2<byte[]> transcode(@NonNull w_2<Bitmap> toTranscode, @NonNull i_2 options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        // Recycled only after compress has finished reading the bitmap; the bytes are already held
        // in the stream.
        toTranscode.recycle();
        return new b_2(stream.toByteArray());
    }
}
