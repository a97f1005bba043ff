/*
 * Computes (base - value * scale) * factor; (2, 3, 10, 0.5) gives 2.
 */
package androidx.compose.ui.graphics;

public final class FloatMath {
    public static float computeOffset(float value, float scale, float base, float factor) {
        return (base - (value * scale)) * factor;
    }
}
