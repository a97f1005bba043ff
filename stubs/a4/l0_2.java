// Stand-in for ExoPlayer's SampleQueue (not served) under its short name: only its shared sample
// metadata (b_2: a the format, b the DRM session reference released when the span is dropped).
package a4;

public final class l0_2 {
    public interface Reference {
        void release();
    }

    public static final class b_2 {
        public final Object a;
        public final Reference b;

        public b_2(Object format, Reference reference) {
            this.a = format;
            this.b = reference;
        }
    }
}
