/*
 * Glide Resource holding a byte array: the constructor rejects null, get returns the stored array
 * itself, getSize reports its length in bytes, and recycle does nothing.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        this.bytes = bytes;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        // A 1024-byte array reports 1024.
        return this.bytes.length;
    }

    @Override
    public final void recycle() {
    }
}
