// Stand-in for ExoPlayer's FrameworkMediaDrm (not served): the platform MediaDrm of a scheme.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    public final MediaDrm mediaDrm;

    public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public void release() {
        mediaDrm.close();
    }
}
