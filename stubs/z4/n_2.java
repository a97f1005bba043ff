// Stand-in for the Google Mobile Ads client's holder of the ad manager factory (z4.n_2.f.b).
package z4;

public final class n_2 {
    public static final n_2 f = new n_2();
    public final Object b = new Object();
}
