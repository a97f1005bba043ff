// Stand-in for the Google Mobile Ads service's background executor (b70.b).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b70 {
    public static final Executor b = Executors.newCachedThreadPool();
}
