// Stand-in for a Google Mobile Ads internal utility that the app calls: reads a stream to its end.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;

public final class sb0 {
    private sb0() {
    }

    /** All bytes of the stream, which is closed afterwards. */
    public static byte[] i(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }
}
