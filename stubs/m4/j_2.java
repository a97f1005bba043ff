// Stand-in for ExoPlayer's DefaultTrackSelector (not served) under its short name: only its selection
// override (d: group index, type, the chosen tracks; d.a(i) field i's key).
package m4;

import player.BundleValue;

public final class j_2 {
    public static final class d implements BundleValue {
        public final int groupIndex;
        public final int type;
        public final int[] tracks;

        public d(int groupIndex, int type, int[] tracks) {
            this.groupIndex = groupIndex;
            this.type = type;
            this.tracks = tracks.clone();
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
