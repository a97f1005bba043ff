// Stand-in for ExoPlayer's AnalyticsListener under its short name (y2.b_2, not served): only M and z0, the
// events the tree sends it.
package y2;

public interface b_2 {
    void M();

    /** Told once the player is released. */
    default void z0() {
    }
}
