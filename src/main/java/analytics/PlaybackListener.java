package analytics;

/** Told of playback events; each method is a no-op until a listener overrides it. */
public interface PlaybackListener {
    /** When and where in the playback an event happened. */
    final class EventInfo {
    }

    default void onLoadingChanged() {
    }

    default void onStateChanged() {
    }

    default void onDecoderEnabled() {
    }

    default void onRendererEnabled() {
    }

    default void onFormatChanged() {
    }

    default void onVideoFormatChanged() {
    }

    default void onFormatApplied() {
    }

    default void onBandwidthSample() {
    }
}
