// Stand-in for ExoPlayer's DefaultAnalyticsCollector (not served): the event times of the current
// round of events, by event flag.
package analytics;

public final class AnalyticsHub {
    public final android.util.SparseArray<Object> eventData = new android.util.SparseArray<>();
}
