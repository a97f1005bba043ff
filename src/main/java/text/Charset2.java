package text;

/** The character set a pattern transition reads with. */
public final class Charset2 {
    public static final Charset2 DEFAULT = new Charset2();
}
