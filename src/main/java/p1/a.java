package p1;

/** Byte-buffer helpers of the GIF transcoder. */
public final class a {
    /** A buffer's backing array with the offset and limit it was read at. */
    public static final class b_2 {
        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] data, int offset, int limit) {
            this.c = data;
            this.a = offset;
            this.b = limit;
        }
    }
}
