package app.pattern;

import util.Counter;

/** A node repeated under a counter. */
public class Repeat extends Term {
    public final Counter counter;

    public Repeat(Counter counter) {
        this.counter = counter;
    }
}
