// Stand-in for ExoPlayer's ParsableByteArray (short name p4.b0_2, not served): a_4 the bytes,
// read from position up to the limit set by A.
package p4;

public final class b0_2 {
    public final byte[] a_4;
    public int position;
    public int limit;

    public b0_2(int size) {
        this.a_4 = new byte[size];
        this.limit = size;
    }

    public void A(int limit) {
        this.limit = limit;
    }

    public int readUnsignedByte() {
        return a_4[position++] & 0xff;
    }
}
