package r1;

/** AndroidSVG's RenderOptions under its short name: e is the view port (null: the whole canvas). */
public final class f_2 {
    public g_2.b_2 e;
}
