// Stand-in for ExoPlayer's FlacStreamMetadata (short name e3.p_2, not served): a, b the minimum and
// maximum block size in samples, c, d the minimum and maximum frame size in bytes (0 = unknown),
// e the sample rate, g the channel count, h the bits per sample, j the total number of samples,
// b() the duration in microseconds.
package e3;

public class p_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int g;
    public final int h;
    public final long j;

    public p_2(int sampleRate, long totalSamples) {
        this(0, 0, 0, 0, sampleRate, 0, 0, totalSamples);
    }

    public p_2(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate, int channels, int bitsPerSample, long totalSamples) {
        this.a = minBlockSize;
        this.b = maxBlockSize;
        this.c = minFrameSize;
        this.d = maxFrameSize;
        this.e = sampleRate;
        this.g = channels;
        this.h = bitsPerSample;
        this.j = totalSamples;
    }

    /** The duration in microseconds, or Long.MIN_VALUE + 1 (unset) when the total is unknown. */
    public long b() {
        return j == 0 ? Long.MIN_VALUE + 1 : j * 1000000L / e;
    }
}
