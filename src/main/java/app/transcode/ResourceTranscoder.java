package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w0.i_2;

import y0.w_2;

/**
 * Converts a resource of type Z into one of type R. It may return null.
 */
public interface ResourceTranscoder<Z, R> {

    @Nullable
    w_2<R> transcode(@NonNull w_2<Z> toTranscode, @NonNull i_2 options);
}
