// Stand-in for ExoPlayer's AnalyticsListener (not served), with the calls the tree makes: a
// decoder's counters, then that it is enabled; a round of events (their flags and event times).
package analytics;

import stats.Counters;

public interface AnalyticsListener {
    default void onCounters(Counters counters) {
    }

    default void onEnabled() {
    }

    default void onEvents(player.PlayerHandle player, Events events) {
    }

    final class Events {
        public final player.FlagSet flags;
        public final android.util.SparseArray<Object> eventTimes;

        public Events(player.FlagSet flags, android.util.SparseArray<Object> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
