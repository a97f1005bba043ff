package mediautil;

/** Callbacks run against each registered listener. */
public final class Action {
    /** Runs once per listener. */
    public interface Callback {
        void invoke(Object listener);
    }

    /** Runs once per listener after a round of events, with the flags of that round. */
    public interface Listener {
        void run(Object listener, SparseWrapper flags);
    }
}
