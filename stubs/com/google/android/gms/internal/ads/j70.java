// Stand-in for the Google Mobile Ads service's debug-logging state: c whether it is on, guarded by b.
package com.google.android.gms.internal.ads;

public final class j70 {
    public static final Object b = new Object();
    public static boolean c;
}
