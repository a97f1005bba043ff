// Stand-in for the Google Mobile Ads service's logger (k70), writing to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class k70 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void f(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static boolean g(int level) {
        return Log.isLoggable(TAG, level);
    }
}
