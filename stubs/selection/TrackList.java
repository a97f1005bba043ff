// Stand-in for ExoPlayer's TrackSelectionOverride (not served): the tracks chosen in a track group.
package selection;

import java.util.List;

import player.BundleValue;
import source.TrackInfo;

public final class TrackList implements BundleValue {
    public final TrackInfo group;
    public final List<Integer> trackIndices;

    public TrackList(TrackInfo group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
