package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class e {

    public static SkippableUpdater a(ComposeUiNode.Companion block, Composer composer, MeasurePolicy measurePolicy, Composer composer2, Density density, Composer composer3, LayoutDirection layoutDirection, Composer composer4, ViewConfiguration viewConfiguration, Composer composer5, Composer composer6) {
        // Measure policy, density, layout direction and view configuration are each set through
        // their own composer argument, in this order.
        Updater.set_impl_2(composer, measurePolicy, block.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, density, block.getSetDensity());
        Updater.set_impl_2(composer3, layoutDirection, block.getSetLayoutDirection());
        Updater.set_impl_2(composer4, viewConfiguration, block.getSetViewConfiguration());
        // Reuse is enabled on composer5 before composer6 is wrapped for the caller's skippable
        // updates.
        composer5.enableReusing();
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer6));
    }

    public static String b(int i, String str) {
        // The int is written first, so b(3, "px") gives "3px".
        return i + str;
    }
}
