// Stand-in for the Google Mobile Ads client's request converter (z4.m3_2.a): the request as the manager takes it.
package z4;

import android.content.Context;

public final class m3_2 {
    public static Object a(Context context, Object request) {
        return request;
    }
}
