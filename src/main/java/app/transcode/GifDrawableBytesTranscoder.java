/*
 * Returns the encoded bytes behind a GIF drawable as a byte-array resource. It either hands back
 * the buffer's backing array or copies the bytes into a new array.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public final Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable drawable = toTranscode.get();
        // Reading through a read-only view leaves the drawable's own buffer position and limit
        // untouched.
        ByteBuffer buffer = drawable.getBuffer().asReadOnlyBuffer();
        p1.a.b_2 safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new p1.a.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] result;
        // The backing array is returned directly only when it covers the whole buffer; otherwise the data is copied
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            result = buffer.array();
        } else {
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            // The array is sized to the limit and the view's position is reset to zero, so a limit
            // of 1200 copies bytes 0 to 1199; the Buffer cast binds that call to
            // Buffer.position(int).
            result = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(result);
        }
        return new BytesResource(result);
    }
}
