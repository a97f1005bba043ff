package app.scan;

/** A code read by the camera scanner: its text. */
public final class ScanResult {
    public final String text;

    public ScanResult(String text) {
        this.text = text;
    }
}
