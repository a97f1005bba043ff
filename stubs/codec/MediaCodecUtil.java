// Stand-in for ExoPlayer's MediaCodecUtil (not served): its profile-number pattern and the ranker
// that orders decoders (higher first).
package codec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    public static final Pattern pattern = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    public interface CodecRanker {
        int rank(Object codecInfo);
    }
}
