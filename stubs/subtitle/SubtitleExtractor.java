// Stand-in for ExoPlayer's SubtitleExtractor (not served): a subtitle track read with its decoder.
package subtitle;

import extraction.StreamExtractor;
import media.TrackFormat;

/** Reads a subtitle track with its decoder. */
public final class SubtitleExtractor implements StreamExtractor {
    public final Object decoder;
    public final TrackFormat format;

    public SubtitleExtractor(Object decoder, TrackFormat format) {
        this.decoder = decoder;
        this.format = format;
    }
}
