// Stand-in for ExoPlayer's AnalyticsListener under its short name (y2.b_2, not served): only M, the
// event the tree sends it, and T (another event, ignored unless overridden).
package y2;

public interface b_2 {
    void M();

    default void T() {
    }
}
