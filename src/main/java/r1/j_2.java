package r1;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/** AndroidSVG's parser under its short name: g reads a document, w a length. */
public final class j_2 {
    public g_2 g(InputStream in) throws SVGParseException {
        return new g_2(SVG.getFromInputStream(in));
    }

    /** A length as SVG writes it (e.g. "100%"), kept as its text. */
    public static String w(String length) {
        return length;
    }
}
