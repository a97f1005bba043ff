/*
 * Before each draw, pushes the root's view box, width and height onto the wrapped SVG and replaces
 * its render dpi with this renderer's dpi. It then renders, restricted to the options' view port
 * when one is set. These settings remain on the shared SVG afterwards.
 */
package r1;

import android.graphics.Canvas;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

/** AndroidSVG's renderer under its short name: I draws a document on the canvas at the given dpi. */
public final class h_2 {
    private final Canvas canvas;
    private final float dpi;

    public h_2(Canvas canvas, float dpi) {
        this.canvas = canvas;
        this.dpi = dpi;
    }

    public void I(g_2 document, f_2 options) {
        SVG svg = document.svg;
        g_2.f0_2 root = document.a_4;
        if (root.p != null) svg.setDocumentViewBox(root.p.a, root.p.b, root.p.c, root.p.d);
        try {
            if (root.s != null) svg.setDocumentWidth(root.s);
            if (root.t != null) svg.setDocumentHeight(root.t);
        } catch (Exception e) {
            // Width or height texts the library cannot parse are rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        svg.setRenderDPI(dpi);
        RenderOptions renderOptions = new RenderOptions();
        if (options.e != null) renderOptions.viewPort(options.e.a, options.e.b, options.e.c, options.e.d);
        svg.renderToCanvas(canvas, renderOptions);
    }
}
