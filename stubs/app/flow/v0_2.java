// Stand-in for the Google Mobile Ads service's AdDebugLogUpdater (v0_2, under the app's package):
// b() updates the debug-logging state; the stand-in service has none to fetch, so it turns it on.
package app.flow;

import android.content.Context;

import com.google.android.gms.internal.ads.j70;
import com.google.android.gms.internal.ads.t02;
import com.google.common.util.concurrent.AbstractFuture;

public final class v0_2 {
    private final Context context;

    public v0_2(Context context) {
        this.context = context;
    }

    public t02 b() {
        synchronized (j70.b) {
            j70.c = true;
        }
        Done done = new Done();
        done.set(Boolean.TRUE);
        return done;
    }

    private static final class Done extends AbstractFuture<Object> implements t02 {
        @Override
        public boolean set(Object value) {
            return super.set(value);
        }
    }
}
