/*
 * Static helpers build a two-point path and concatenate strings, and invoke forwards three format
 * callbacks to a playback listener; the constructor discards its arguments, so instances keep no
 * state.
 */
package androidx.compose.runtime;

import androidx.compose.ui.graphics.vector.PathBuilder;

import analytics.PlaybackListener;

import decoding.ReuseDecision;

import util.ListenerGroup;

import media.TrackFormat;

public final class PathStringHelper implements ListenerGroup.Event {
    public PathStringHelper(PlaybackListener.EventInfo eventInfo, TrackFormat format, ReuseDecision decision) {}

    /**
     * Uses absolute lineTo, so (0, 0, 3, 4) ends at (3, 4) whatever the start point.
     */
    public static PathBuilder createPathSegment(float startX, float startY, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }

    /**
     * Ints are converted by string concatenation: ("a", 1, "-", 2, "b") gives "a1-2b".
     */
    public static String concatAll(String prefix, int first, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }

    public static void appendAll(StringBuilder sb, String first, String second, int value, String last) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
        sb.append(last);
    }

    /**
     * Calls the three format callbacks in a fixed order.
     */
    @Override
    public void invoke(Object listener) {
        PlaybackListener playbackListener = (PlaybackListener) listener;
        playbackListener.onFormatChanged();
        playbackListener.onVideoFormatChanged();
        playbackListener.onFormatApplied();
    }
}
