package mediautil;

import android.util.SparseBooleanArray;

/** A set of int flags held in a SparseBooleanArray. */
public final class SparseWrapper {
    public final SparseBooleanArray flags;

    public SparseWrapper(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
