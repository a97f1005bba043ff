// Stand-in for ExoPlayer's DefaultExtractorInput (short name e3.e, not served), over bytes held in
// memory: c the stream length, d the read position, f the peek offset past it; h() the peek
// position, c(..) peek fully, n(..) peek what there is (-1 at the end), l(..) advance the peek
// position.
package e3;

import java.io.EOFException;
import java.io.IOException;

public class e {
    private final byte[] data;
    public final long c;
    public long d;
    public int f;

    public e(byte[] data, long position) {
        this.data = data;
        this.c = data.length;
        this.d = position;
    }

    public long h() {
        return d + f;
    }

    public boolean c(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (!l(length, allowEndOfInput)) return false;
        System.arraycopy(data, (int) (h() - length), target, offset, length);
        return true;
    }

    public int n(int offset, int length, byte[] target) {
        int count = (int) Math.min(length, c - h());
        if (count <= 0) return -1;
        System.arraycopy(data, (int) h(), target, offset, count);
        f += count;
        return count;
    }

    public boolean l(int length, boolean allowEndOfInput) throws IOException {
        if (h() + length > c) {
            if (allowEndOfInput) return false;
            throw new EOFException();
        }
        f += length;
        return true;
    }
}
