// Stand-in for Google Mobile Ads' ad manager ad request (t4.a) and its builder (t4.a.a_2).
package t4;

public class a extends com.google.android.gms.ads.AdRequest {
    public a(a_2 builder) {
    }

    public static class a_2 {
    }
}
