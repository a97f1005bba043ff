/*
 * Single term matching every character within the given inclusive bounds, reporting kind 9 and
 * printing as a dot.
 */
package app.pattern;

public final class AnyChar extends SingleTerm {
    public AnyChar(Term term) {
        super(term);
    }

    @Override
    public final int kind() {
        return 9;
    }

    @Override
    public final boolean matches(int ch, int min, int max) {
        return ch >= min && ch <= max;
    }

    @Override
    public final String toString() {
        return ".";
    }
}
