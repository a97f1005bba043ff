package android.support.v4.media;

/** A builder started with a string (not part of the media library). */
public final class g_2 {
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
