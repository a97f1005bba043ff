// Stand-in for ExoPlayer's ExoPlaybackException (not served): a failure while handling a message.
package player;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
