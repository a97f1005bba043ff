// Stand-in for ExoPlayer's Player (not served): only its listener, told of an event's payload.
package player;

public interface PlayerHandle {
    interface Listener {
        void onPayload(payload.EventPayload payload);
    }
}
