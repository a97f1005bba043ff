// Stand-in for a Google Mobile Ads service flag (cr.d): off, as there is no ad service to configure it.
package com.google.android.gms.internal.ads;

public final class cr {
    public static final cr d = new cr();

    public Object d() {
        return Boolean.FALSE;
    }
}
