package app.pattern;

import text.Input;

// matches characters inside the range that the wrapped term does not match
public final class NegatedRange extends BinaryTerm {
    public NegatedRange(Term term, Input input) {
        super(term ,input);
    }

    @Override
    public final boolean matches(int ch, int min, int max) {
        // Rejects characters outside min..max before asking the wrapped term, so ch = max + 1
        // fails even if the term would accept it.
        return (ch >= min && ch <= max) && !super.matches(ch, min, max);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append('~').append(super.toString()).toString();
    }

    @Override
    public final int kind() {
        return 8;
    }
}
