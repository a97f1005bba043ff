// Stand-in for ExoPlayer's DecoderCounters (stats.Counters, not served): a decoder's counts.
package stats;

public final class Counters {
}
