/*
 * Repeat node whose constructor passes only the counter on to Repeat.
 */
package app.pattern;

import util.Counter;

public final class BoundedNode extends Repeat {
    public BoundedNode(int position, Counter counter, int start, int end) {
        super(counter);
    }
}
