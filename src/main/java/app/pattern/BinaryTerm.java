package app.pattern;

import text.Input;

/** A character-class node that wraps another node read from an input. */
public abstract class BinaryTerm extends Term {
    public final Term term;
    public final Input input;

    protected BinaryTerm(Term term, Input input) {
        this.term = term;
        this.input = input;
    }

    /** The node's kind code. */
    public abstract int kind();

    @Override
    public boolean matches(int ch, int min, int max) {
        return term.matches(ch, min, max);
    }

    @Override
    public String toString() {
        return term.toString();
    }
}
