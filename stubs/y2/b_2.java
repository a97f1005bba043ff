// Stand-in for ExoPlayer's AnalyticsListener under its short name (y2.b_2, not served): only M, z0 and T, the
// events the tree sends it (z0 and T ignored unless overridden).
package y2;

public interface b_2 {
    void M();

    /** Told once the player is released. */
    default void z0() {
    }

    default void T() {
    }
}
