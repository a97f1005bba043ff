// Stand-in for the Google Mobile Ads client's app-open ad manager builder (z4.f_2): d(...) gives a
// manager that answers each load with "no ad".
package z4;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.dz;

public final class f_2 {
    public f_2(Object factory, Context context, zzq adSize, String adUnitId, dz adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new j0_2();
    }
}
