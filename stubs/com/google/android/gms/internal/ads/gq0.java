// Stand-in for an ads SDK internal object (gq0) that is made with an int and keeps it.
package com.google.android.gms.internal.ads;

public final class gq0 {
    public final int a;

    public gq0(int a) {
        this.a = a;
    }
}
