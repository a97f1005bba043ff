// Stand-in for ExoPlayer's TrackGroup (not served): a group of tracks, rebuilt from a Bundle by creator
// (its id under key "1").
package source;

import android.os.Bundle;

import player.BundleValue;

public final class TrackInfo implements BundleValue {
    public static final BundleValue.Creator creator = bundle -> new TrackInfo(bundle.getString(Integer.toString(1, 36), ""));

    public final String id;

    public TrackInfo(String id) {
        this.id = id;
    }
}
