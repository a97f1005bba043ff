package player;

import mediautil.SparseWrapper;

/** A set of player flags (commands or events). */
public interface FlagSet {
    /** Told once a round of events has been sent, with that round's flags. */
    interface Listener {
        void onEvents(FlagSet flags);
    }

    final class Impl implements FlagSet, BundleValue {
        public static final Impl EMPTY = new Impl(new SparseWrapper(new android.util.SparseBooleanArray()));

        public final SparseWrapper flags;

        public Impl(SparseWrapper flags) {
            this.flags = flags;
        }
    }
}
