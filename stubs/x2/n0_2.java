// Stand-in for ExoPlayer's Format (not served) under its short name: a track's format, here its id
// and MIME type (Bundle fields 0 and 12); H rebuilds one from a Bundle.
package x2;

import player.BundleValue;

public final class n0_2 implements BundleValue {
    public static final BundleValue.Creator H = bundle -> new n0_2(
            bundle.getString(Integer.toString(0, 36)), bundle.getString(Integer.toString(12, 36)));

    public final String id;
    public final String mimeType;

    public n0_2(String id, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
    }
}
