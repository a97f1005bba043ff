// Stand-in for ExoPlayer's PlaybackException (not served) under its short name, rebuilt from a Bundle:
// error code (field 0, default 1000 unspecified), time (field 1), message (field 2).
package x2;

import android.os.Bundle;
import android.os.SystemClock;

import player.BundleValue;

public class d1_2 extends Exception implements BundleValue {
    public final int errorCode;
    public final long timestampMs;

    public d1_2(Bundle bundle) {
        super(bundle.getString(Integer.toString(2, 36)));
        this.errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
        this.timestampMs = bundle.getLong(Integer.toString(1, 36), SystemClock.elapsedRealtime());
    }
}
