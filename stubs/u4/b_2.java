// Stand-in for Google Mobile Ads' background app-open load task (u4.b_2): the load fails, as no ad is served.
package u4;

import android.content.Context;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class b_2 implements Runnable {
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public b_2(Context context, s4.e request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadAdError.noFill(callback);
    }
}
