/*
 * Term of fixed size 8 holding a single child branch.
 */
package app.pattern;

public final class GroupNode extends Term {
    public BranchNode child;

    @Override
    public final int size() {
        return 8;
    }
}
