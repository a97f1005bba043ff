// Stand-in for Google Mobile Ads' interstitial ad (t4.b_2): a(callback) sets its full-screen
// callback, c(activity) shows it, d(...) loads one, which here always fails as no ad is served.
package t4;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class b_2 {
    public abstract void a(FullScreenContentCallback callback);

    public abstract void c(Activity activity);

    public static void d(Context context, String adUnitId, a request, InterstitialAdLoadCallback callback) {
        LoadAdError.noFill(callback);
    }
}
