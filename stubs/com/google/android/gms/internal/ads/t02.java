// Stand-in for the Google Mobile Ads service's future type (t02).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface t02 extends ListenableFuture<Object> {
}
