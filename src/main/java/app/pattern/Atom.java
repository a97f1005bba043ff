package app.pattern;

/** A node that stands alone in a sequence. */
public abstract class Atom extends Term {
}
