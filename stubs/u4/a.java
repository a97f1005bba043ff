// Stand-in for Google Mobile Ads' app-open ad (u4.a): a(callback) sets its full-screen callback,
// b(activity) shows it. None is ever loaded here.
package u4;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class a {
    public abstract void a(FullScreenContentCallback callback);

    public abstract void b(Activity activity);
}
