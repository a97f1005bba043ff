package util;

/** The callback a listener set hands each of its listeners. */
public final class Listeners {
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Told to each listener once a round of events is sent, with the round's flags. */
    public interface FlagsEvent<T> {
        void invoke(T listener, player.FlagSet flags);
    }
}
