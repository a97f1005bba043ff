// Stand-in for ExoPlayer's Player under its short name (x2.g1_2, not served): only its listener
// (b_2), told of a stream's metadata (e) and of the cues shown (j, ignored unless overridden).
package x2;

import com.google.android.exoplayer2.metadata.Metadata;

public interface g1_2 {
    interface b_2 {
        void e(Metadata metadata);

        default void j(java.util.List<?> cues) {
        }
    }
}
