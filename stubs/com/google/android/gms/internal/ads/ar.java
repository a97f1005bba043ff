// Stand-in for the Google Mobile Ads service's flag (ar.a) that turns on ad debug logging updates;
// the stand-in service keeps it off.
package com.google.android.gms.internal.ads;

public final class ar {
    public static final Flag a = new Flag();

    public static final class Flag {
        public Object d() {
            return Boolean.FALSE;
        }
    }
}
