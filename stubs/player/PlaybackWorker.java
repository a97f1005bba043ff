// Stand-in for ExoPlayer's ExoPlayerImplInternal (not served): the playback thread's side that
// delivers messages meant for other threads.
package player;

public final class PlaybackWorker {
}
