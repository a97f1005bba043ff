package app.pattern;

/** A node of a compiled pattern. */
public abstract class Term {
    /** Units the node takes in the compiled program. */
    public int size() {
        return 1;
    }

    /** Whether character ch, within min..max, is accepted; a plain node accepts none. */
    public boolean matches(int ch, int min, int max) {
        return false;
    }
}
