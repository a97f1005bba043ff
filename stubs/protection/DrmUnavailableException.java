// Stand-in for ExoPlayer's UnsupportedDrmException (not served): reason 1 an unsupported scheme, 2 any other failure.
package protection;

public final class DrmUnavailableException extends Exception {
    public final int reason;

    public DrmUnavailableException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
