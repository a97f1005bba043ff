// Stand-in for CameraX camera2 interop's CaptureRequestOptions (not in the build): only its Builder's
// copy matcher a, which puts each matched option of a config into the builder's config.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

public final class CaptureRequestOptions {
    public static final class Builder {
        public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        public static boolean a(Builder builder, Config config, Config.Option option) {
            builder.mutableConfig.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            return true;
        }
    }
}
