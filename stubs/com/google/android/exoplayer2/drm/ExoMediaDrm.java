// Stand-in for ExoPlayer's ExoMediaDrm (not served): a DRM of the platform, and its provider by scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    void release();

    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }
}
