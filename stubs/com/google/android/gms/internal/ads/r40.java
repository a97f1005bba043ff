// Stand-in for a Google Mobile Ads internal object handed to rk1 callbacks; with no ad service
// behind it, c() has nothing to do.
package com.google.android.gms.internal.ads;

public class r40 {
    public void c() {
    }
}
