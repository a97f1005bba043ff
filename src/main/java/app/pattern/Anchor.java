package app.pattern;

import text.Charset2;

/** A position node and the transition that leaves it. */
public abstract class Anchor extends Term {
    public Transition transition;

    public static class Transition {
        public final Charset2 charset;

        public Transition(Charset2 charset) {
            this.charset = charset;
        }
    }
}
