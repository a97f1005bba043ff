// Stand-in for the Google Mobile Ads service's future helper: c logs the failure of a named task.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

public final class m7_2 {
    public static void c(t02 future, String name) {
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Throwable t) {
                k70.f(name, t);
            }
        }, MoreExecutors.directExecutor());
    }
}
