// Stand-in for ExoPlayer's DummyExoMediaDrm (not served): a DRM that holds nothing.
package com.google.android.exoplayer2.drm;

public final class DummyExoMediaDrm implements ExoMediaDrm {
    @Override
    public void release() {
    }
}
