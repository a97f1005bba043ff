/*
 * Two helpers: one remembers a Box measure policy aligned top-start and then opens a replaceable
 * group, the other appends three pieces to a builder.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class f_2 {
    public static MeasurePolicy a(Alignment.Companion constraints, boolean isPlaceable, Composer composer, int id, int contentDesc) {
        // Alignment is fixed to top-start; the policy is obtained before the group starts, so it
        // sits outside that group.
        MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(constraints.getTopStart(), isPlaceable, composer, id);
        composer.startReplaceableGroup(contentDesc);
        return rememberBoxMeasurePolicy;
    }

    public static void b(StringBuilder sb, String append, char separator, String message) {
        // Appends in order with the separator between, e.g. "a", ':' and "b" add "a:b"; nothing is
        // returned.
        sb.append(append);
        sb.append(separator);
        sb.append(message);
    }
}
