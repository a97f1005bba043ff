package r1;

import android.graphics.RectF;

import com.caverock.androidsvg.SVG;

/**
 * AndroidSVG's SVG document under its short name: document width d(), height b(), view box c()
 * (null when the file gives none), the root element a_4 whose view box p and width s / height t
 * the caller may set, and the render dpi b. The root's settings reach the document when h_2 draws it.
 */
public final class g_2 {
    public final SVG svg;
    public final f0_2 a_4 = new f0_2();
    public float b;

    public g_2(SVG svg) {
        this.svg = svg;
        this.b = svg.getRenderDPI();
    }

    public float d() {
        return svg.getDocumentWidth();
    }

    public float b() {
        return svg.getDocumentHeight();
    }

    public RectF c() {
        return svg.getDocumentViewBox();
    }

    /** A box: left, top, width, height. */
    public static final class b_2 {
        public final float a, b, c, d;

        public b_2(float minX, float minY, float width, float height) {
            a = minX;
            b = minY;
            c = width;
            d = height;
        }
    }

    /** The root svg element's view box and size (a length text such as "100%"). */
    public static final class f0_2 {
        public b_2 p;
        public String s;
        public String t;
    }
}
