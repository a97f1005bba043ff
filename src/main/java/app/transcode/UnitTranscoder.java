package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w0.i_2;

import y0.w_2;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance holds no state, so it serves every type.
     */
    public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

    @Nullable
    @Override
    public final w_2<Z> transcode(@NonNull w_2<Z> toTranscode, @NonNull i_2 options) {
        // The input is returned as is, null included.
        return toTranscode;
    }
}
