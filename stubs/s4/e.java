// Stand-in for Google Mobile Ads' ad request (s4.e) and its builder (s4.e.a); field a is the request
// as the service takes it.
package s4;

public class e {
    public final Object a;

    public e(a builder) {
        this.a = builder;
    }

    public static class a {
    }
}
