/*
 * Identity transcoder that returns the very resource it receives, for use when source and target
 * types are the same; one shared instance is kept in a static field.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

    @Nullable
    @Override
    public final Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
