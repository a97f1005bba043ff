/*
 * Enables surface sharing on a camera output configuration through a single static call.
 */
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.OutputConfiguration;

public final class c_2 {
    public static void c(OutputConfiguration outputConfiguration) {
        outputConfiguration.enableSurfaceSharing();
    }
}
