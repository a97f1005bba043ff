/*
 * Two unrelated static wrappers: one removes a surface from a camera output configuration, the
 * other marks a view as an accessibility heading.
 */
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;
import android.view.View;

public final class g_2 {
    public static void a(OutputConfiguration outputConfiguration, Surface surface) {
        outputConfiguration.removeSurface(surface);
    }

    public static void b(View view) {
        view.setAccessibilityHeading(true);
    }
}
