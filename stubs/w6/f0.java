// Stand-in for Google Play services measurement's flag supplier (w6.f0, not served): zza_3 the value.
package w6;

public interface f0 {
    Object zza_3();
}
