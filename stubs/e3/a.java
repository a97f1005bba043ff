// Stand-in for ExoPlayer's BinarySearchSeeker (short name e3.a, not served): it keeps what a seeker
// is built with (the time converter, the timestamp seeker and the search bounds); d its
// SeekTimestampConverter, f_2 its TimestampSeeker, e a TimestampSeeker's result.
package e3;

import java.io.IOException;

public class a {
    public final d converter;
    public final f_2 seeker;
    public final long durationUs;
    public final long floorTimePosition;
    public final long floorBytePosition;
    public final long ceilingBytePosition;
    public final long approxBytesPerFrame;
    public final int minimumSearchRange;

    public a(d converter, f_2 seeker, long durationUs, long floorTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        this.converter = converter;
        this.seeker = seeker;
        this.durationUs = durationUs;
        this.floorTimePosition = floorTimePosition;
        this.floorBytePosition = floorBytePosition;
        this.ceilingBytePosition = ceilingBytePosition;
        this.approxBytesPerFrame = approxBytesPerFrame;
        this.minimumSearchRange = minimumSearchRange;
    }

    public interface d {
        long a(long timeUs);
    }

    /** Finds where a target timestamp lies from the input's position (a); b when a seek ends. */
    public interface f_2 {
        e a(e3.e input, long targetTimestamp) throws IOException;

        void b();
    }

    /** type 0 found at bytePosition, -1 the target is before timestamp, -2 after it. */
    public static final class e {
        public final int type;
        public final long timestamp;
        public final long bytePosition;

        public e(int type, long timestamp, long bytePosition) {
            this.type = type;
            this.timestamp = timestamp;
            this.bytePosition = bytePosition;
        }

        public static e a(long bytePosition) {
            return new e(0, Long.MIN_VALUE + 1, bytePosition);
        }
    }
}
