// Stand-in for the Google Mobile Ads client's app-open ad manager (z4.j0_2): p1 sets the
// orientation, y2 the load listener, L1 loads, and the listener is told that no ad is served.
package z4;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.xk_2;

public class j0_2 {
    private xk_2 listener;

    public void p1(zzw orientation) {
    }

    public void y2(xk_2 listener) {
        this.listener = listener;
    }

    public void L1(Object request) {
        if (listener != null) listener.a();
    }
}
