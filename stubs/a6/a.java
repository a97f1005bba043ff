// Stand-in for Google Play services' Logger (short name a6.a): log lines under a tag.
package a6;

import android.util.Log;

public final class a {
    private final String tag;

    public a(String tag) {
        this.tag = tag;
    }

    public void b(String message) {
        Log.i(tag, message);
    }
}
