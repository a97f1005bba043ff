/*
 * Term whose size is fixed at 1, against GroupNode's 8.
 */
package app.pattern;

public final class CharNode extends Term {
    @Override
    public final int size() {
        return 1;
    }
}
