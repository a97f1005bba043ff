// Stand-in for ExoPlayer's DefaultMediaSourceFactory (not served): only its extractor for subtitle
// tracks of no known format.
package source;

import extraction.StreamExtractor;
import media.TrackFormat;

/** The media-source side of the player: its extractor for subtitle tracks of no known format. */
public final class MediaSourceFactory {
    private MediaSourceFactory() {
    }

    /** Passes a subtitle track of an unknown format through unread. */
    public static final class UnknownSubtitlesExtractor implements StreamExtractor {
        public final TrackFormat format;

        public UnknownSubtitlesExtractor(TrackFormat format) {
            this.format = format;
        }
    }
}
