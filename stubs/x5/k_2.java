// Stand-in for Google Play services' argument checks (x5.k_2): i = not null, d = on the main thread.
package x5;

import android.os.Looper;

public final class k_2 {
    public static <T> T i(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
