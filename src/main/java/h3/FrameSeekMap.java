/*
 * Configures a seek helper for a stream, built from a stream description, a sync word and a byte
 * range. The constructor passes a MultiResultCallback of kind 0 for time conversion and a
 * SyncFrameSeeker to the base class, along with a size estimate taken from the description. The
 * seeker scans forward for a 16-bit sync word, checks each candidate header with m_2.a, and
 * compares the values of two consecutive matches with the target timestamp.
 */
package h3;

import e3.m_2;
import e3.p_2;

import p4.b0_2;

import java.io.IOException;
import java.util.Objects;

/** Binary search seeker that finds frames by their sync word. */
public final class FrameSeekMap extends e3.a {

    /**
     * With d > 0 the estimate is (c + d) / 2 + 1; otherwise it is a * g * h / 8 + 64 when a == b
     * and a > 0, else 4096 * g * h / 8 + 64, e.g. a = b = 4608, g = 2, h = 16 gives 18432 + 64 =
     * 18496.
     */
    public FrameSeekMap(p_2 streamInfo, int syncWord, long basePosition, long endPosition) {
        super(
                new MultiResultCallback(Objects.requireNonNull(streamInfo), 0),
                new SyncFrameSeeker(streamInfo, syncWord),
                streamInfo.b(),
                streamInfo.j,
                basePosition,
                endPosition,
                (streamInfo.d > 0
                        ? ((long) streamInfo.c + streamInfo.d) / 2
                        : (streamInfo.a == streamInfo.b && streamInfo.a > 0
                        ? streamInfo.a
                        : 4096L) * streamInfo.g * streamInfo.h / 8) + (streamInfo.d > 0 ? 1 : 64),
                Math.max(6, streamInfo.c));
    }

    public static final class SyncFrameSeeker implements e3.a.f_2 {
        public final p_2 format;

        /**
         * Written by m_2.a when a header matches, and its field a is returned by searchSync.
         */
        public final m_2.a state;
        public final int syncWord;

        public SyncFrameSeeker(p_2 format, int syncWord) {
            this.format = format;
            this.syncWord = syncWord;
            this.state = new m_2.a();
        }

        public final long searchSync(e3.e input) throws IOException {
            // The 6-byte margin below c keeps a header read from starting too near the end.
            while (input.h() < input.c - 6L) {
                long pos = input.h();
                // Check the 2-byte sync word first, then the rest of the header.
                byte[] header = new byte[2];
                input.c(header, 0, 2, false);
                boolean found;
                // The two bytes are read big-endian and unsigned, so bytes 0xFF, 0xF8 give 0xFFF8
                // for comparison with syncWord.
                if (((header[0] & 0xff) << 8 | header[1] & 0xff) == syncWord) {
                    b0_2 scratch = new b0_2(16);
                    System.arraycopy(header, 0, scratch.a_4, 0, 2);
                    byte[] data = scratch.a_4;
                    int read;
                    int count;
                    // Up to 14 more bytes fill the 16-byte scratch buffer; the loop stops early
                    // when n returns -1.
                    for (read = 0; read < 14; read += count) {
                        count = input.n(2 + read, 14 - read, data);
                        if (count == -1) {
                            break;
                        }
                    }
                    scratch.A(read);
                    input.f = 0;
                    // Before the header check, f is reset and l is called with pos - d, so each
                    // attempt works relative to the position saved at the top of the loop.
                    input.l((int) (pos - input.d), false);
                    found = m_2.a(scratch, format, syncWord, state);
                } else {
                    input.f = 0;
                    input.l((int) (pos - input.d), false);
                    found = false;
                }
                if (found) {
                    break;
                }
                input.l(1, false);
            }
            // The same bound as the loop decides the result: inside it a header matched and
            // state.a is returned, outside it l is called for the bytes left and format.j is
            // returned.
            if (input.h() < input.c - 6L) {
                return state.a;
            } else {
                input.l((int) (input.c - input.h()), false);
                return format.j;
            }
        }

        @Override
        public void b() {

        }

        @Override
        public e3.a.e a(e3.e input, long targetTimestamp) throws IOException {
            long inputPosition = input.d;
            long deltaOrigin = searchSync(input);
            long deltaOriginPosition = input.h();
            // Skip ahead and find the following frame as well.
            input.l(Math.max(6, format.c), false);
            long deltaElse = searchSync(input);
            long deltaElsePosition = input.h();
            if (deltaOrigin <= targetTimestamp && deltaElse > targetTimestamp) {
                return e3.a.e.a(deltaOriginPosition);
            } else if (deltaElse <= targetTimestamp) {
                return new e3.a.e(-2, deltaElse, deltaElsePosition);
            } else {
                return new e3.a.e(-1, deltaOrigin, inputPosition);
            }
        }
    }
}
