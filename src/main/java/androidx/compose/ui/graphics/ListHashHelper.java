/*
 * Pairs a hash-scaling helper with a listener event that reports a bandwidth sample; the
 * constructor ignores its arguments.
 */
package androidx.compose.ui.graphics;

import analytics.PlaybackListener;

import java.util.List;

import util.ListenerGroup;

public final class ListHashHelper implements ListenerGroup.Event {
    public ListHashHelper(PlaybackListener.EventInfo eventInfo, int count, long first, long second) {}

    /**
     * int arithmetic wraps on overflow; (h, 1, 31) gives (h + 1) * 31.
     */
    public static int scaledHash(List list, int offset, int factor) {
        return (list.hashCode() + offset) * factor;
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object listener) {
        ((PlaybackListener) listener).onBandwidthSample();
    }
}
