// Stand-in for ExoPlayer's AnalyticsListener (not served), with the two calls the tree makes: a
// decoder's counters, then that it is enabled.
package analytics;

import stats.Counters;

public interface AnalyticsListener {
    default void onCounters(Counters counters) {
    }

    default void onEnabled() {
    }
}
