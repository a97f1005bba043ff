// Stand-in for ExoPlayer's FlacStreamMetadata (short name e3.p_2, not served): e the sample rate,
// j the total number of samples.
package e3;

public class p_2 {
    public final int e;
    public final long j;

    public p_2(int sampleRate, long totalSamples) {
        this.e = sampleRate;
        this.j = totalSamples;
    }
}
