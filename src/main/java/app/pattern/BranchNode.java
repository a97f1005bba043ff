/*
 * Abstract atom linked to a GroupNode through owner, while GroupNode links back through child.
 */
package app.pattern;

public abstract class BranchNode extends Atom {
    public GroupNode owner;
}
