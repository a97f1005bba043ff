package util;

/** The repeat count a pattern node runs under. */
public final class Counter {
}
