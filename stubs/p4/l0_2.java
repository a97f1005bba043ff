// Stand-in for ExoPlayer's Util (short name p4.l0_2, not served): j = constrainValue.
package p4;

public final class l0_2 {
    private l0_2() {
    }

    public static long j(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
