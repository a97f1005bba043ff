package r1;

/** AndroidSVG's SVGParseException under the short name the menu helper declares. */
public class i_2 extends Exception {
    public i_2(Throwable cause) {
        super(cause);
    }
}
