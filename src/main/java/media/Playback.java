package media;

/** The player's playback state, whose listeners are told each time it changes. */
public final class Playback {
    public interface Listener {
        void onPlaybackUpdate();
    }
}
