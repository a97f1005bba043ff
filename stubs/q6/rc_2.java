// Stand-in for Google Play services measurement's flag set (q6.rc_2, not served): zza the flag's value.
package q6;

public interface rc_2 {
    Object zza();
}
