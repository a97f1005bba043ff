// Stand-in for ExoPlayer's Tracks (not served) under its short name: the track groups (a: Tracks.Group,
// the group, whether it adapts, each track's support and selection; a(i) field i's key, f its creator).
package x2;

import a4.t0_2;
import androidx.room.z_2;

import java.util.List;

import player.BundleValue;

public final class t1_2 implements BundleValue {
    public final List groups;

    public t1_2(List groups) {
        this.groups = groups;
    }

    public static final class a implements BundleValue {
        public static final z_2 f = new z_2(1);

        public final t0_2 group;
        public final boolean adaptiveSupported;
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        public a(t0_2 group, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
            this.group = group;
            this.adaptiveSupported = adaptiveSupported;
            this.trackSupport = trackSupport;
            this.trackSelected = trackSelected;
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
