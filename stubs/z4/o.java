// Stand-in for the Google Mobile Ads client's flag reader (z4.o.d.c.a(flag)): every flag is off.
package z4;

public final class o {
    public static final o d = new o();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
