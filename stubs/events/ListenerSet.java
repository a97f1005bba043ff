// Stand-in for ExoPlayer's ListenerSet (not served): only its Event, what is told to each listener.
package events;

public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
