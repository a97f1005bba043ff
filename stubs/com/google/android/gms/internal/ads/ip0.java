// Stand-in for the ads SDK's internal log call (ip0.a) that precedes an error log line.
package com.google.android.gms.internal.ads;

public final class ip0 {
    public static void a() {
    }
}
