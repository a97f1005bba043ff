// Stand-in for ExoPlayer's BinarySearchSeeker (short name e3.a, not served): only its
// SeekTimestampConverter (d), which maps a time in microseconds to the seek target.
package e3;

public class a {
    public interface d {
        long a(long timeUs);
    }
}
