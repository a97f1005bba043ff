/*
 * Glide DataRewinder for ByteBuffer data; the nested factory wraps each ByteBuffer it receives in
 * a new rewinder. rewindAndGet sets the position back to 0 and returns the same buffer object, so
 * a reader that consumed it starts again from the first byte. cleanup has nothing to release.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public final Object rewindAndGet() throws IOException {
        // 回到缓冲区开头
        ((Buffer) this.buffer).position(0);
        // Only the position changes; limit and contents stay as they were. A buffer with limit 100
        // read to position 100 comes back at position 0 with 100 bytes remaining.
        return this.buffer;
    }

    @Override
    public final void cleanup() {
    }

    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory {
        @Override
        @NonNull
        public final DataRewinder build(Object data) {
            return new ByteBufferFetcher((ByteBuffer) data);
        }

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
