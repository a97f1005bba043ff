/*
 * Builds the setup a Compose layout node needs: it applies a measure policy, density, layout
 * direction and view configuration to the node through their composers, enables reuse, and wraps
 * the last composer in a SkippableUpdater. A second helper joins an int with a string.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class e {

    public static SkippableUpdater a(ComposeUiNode.Companion block, Composer composer, MeasurePolicy measurePolicy, Composer composer2, Density density, Composer composer3, LayoutDirection layoutDirection, Composer composer4, ViewConfiguration viewConfiguration, Composer composer5, Composer composer6) {
        set(composer, measurePolicy, block.getSetMeasurePolicy());
        set(composer2, density, block.getSetDensity());
        set(composer3, layoutDirection, block.getSetLayoutDirection());
        set(composer4, viewConfiguration, block.getSetViewConfiguration());
        // Reuse is enabled only after all four values have been applied.
        composer5.enableReusing();
        try { // box-impl has no Java name; the wrapper holds the composer as it is.
            return (SkippableUpdater) SkippableUpdater.class.getMethod("box-impl", Composer.class).invoke(null, composer6);
        } catch (ReflectiveOperationException x) { throw new IllegalStateException(x); }
    }

    // What Updater.set does: apply the value to the node when inserting or when it changed.
    private static void set(Composer composer, Object value, Function2 block) {
        // Equality uses Objects.equals, so a freshly built but equal value triggers no update; the
        // new value is remembered before it is applied.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static String b(int i, String str) {
        // e.g. b(3, "px") gives "3px".
        return i + str;
    }
}
