// Stand-in for ExoPlayer's Metadata (not served): the metadata entries of a stream.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

public final class Metadata {
    public final List<Object> entries;

    public Metadata(Object... entries) {
        this.entries = Arrays.asList(entries);
    }
}
