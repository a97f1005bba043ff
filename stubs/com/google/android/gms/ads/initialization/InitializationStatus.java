// Stand-in for Google Mobile Ads' InitializationStatus: no ad networks, so nothing to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
