// Stand-in for Google Play services measurement's flag holder (q6.qc_2, not served): b.a.zza() the
// flag set, whose flag is off.
package q6;

public final class qc_2 {
    public static final qc_2 b = new qc_2();

    public final rc_2 a = () -> (rc_2) () -> Boolean.FALSE;
}
