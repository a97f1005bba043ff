/*
 * Anchor that starts with an Epsilon transition built on the default Charset2.
 */
package app.pattern;

import text.Charset2;

public final class StartNode extends Anchor {
    public StartNode() {
        transition = new Epsilon();
    }

    public static final class Epsilon extends Anchor.Transition {
        public Epsilon() {
            super(Charset2.DEFAULT);
        }
    }
}
