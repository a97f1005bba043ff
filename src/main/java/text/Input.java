package text;

/** The text a pattern is read from. */
public final class Input {
}
