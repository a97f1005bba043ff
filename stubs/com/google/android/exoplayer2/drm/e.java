// Stand-in for ExoPlayer's DrmSessionEventListener (not served, here under its short name e): only
// its EventDispatcher (a), told that the DRM session manager failed (e); the last failure is kept.
package com.google.android.exoplayer2.drm;

public interface e {
    final class a {
        public Exception lastError;

        public void e(Exception error) {
            lastError = error;
        }
    }
}
