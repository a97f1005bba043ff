// Stand-in for ExoPlayer's SubtitleDecoderFactory (not served): DEFAULT knows no subtitle format here.
package subtitle;

import media.TrackFormat;

/** Makes the subtitle decoder for a track format; DEFAULT knows no subtitle format here. */
public interface SubtitleDecoderFactory {
    SubtitleDecoderFactory DEFAULT = new SubtitleDecoderFactory() {
        @Override
        public boolean supportsFormat(TrackFormat format) {
            return false;
        }

        @Override
        public Object createDecoder(TrackFormat format) {
            throw new IllegalArgumentException("no subtitle decoder for " + format);
        }
    };

    boolean supportsFormat(TrackFormat format);

    Object createDecoder(TrackFormat format);
}
