package app.pattern;

/** A character-class node built on one other node. */
public abstract class SingleTerm extends Term {
    public final Term term;

    protected SingleTerm(Term term) {
        this.term = term;
    }

    /** The node's kind code. */
    public abstract int kind();
}
