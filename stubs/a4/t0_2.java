// Stand-in for ExoPlayer's TrackGroup (not served) under its short name: an id and its formats
// (a_4 their count); f rebuilds one from a Bundle.
package a4;

import androidx.room.z_2;

import player.BundleValue;
import x2.n0_2;

public final class t0_2 implements BundleValue {
    public static final z_2 f = new z_2(0);

    public final String id;
    public final n0_2[] formats;
    public final int a_4;

    public t0_2(String id, n0_2... formats) {
        this.id = id;
        this.formats = formats;
        this.a_4 = formats.length;
    }
}
