// Stand-in for one of ExoPlayer's audio-container extractors (not served), which its factory lists alone.
package audio;

public final class AudioExtractor implements extraction.StreamExtractor {
}
