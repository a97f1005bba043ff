// Stand-in for Google Play services' SafeParcelReader (short name y5.a): reads an object written by
// y5.b, field by field. A field header holds the field id in its low 16 bits and the field size in
// its high 16 bits, or 0xFFFF there and the size in the next int.
package y5;

import android.os.Parcel;

public final class a {
    private static final int OBJECT_ID = 20293;

    private a() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int t(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_ID || size < 0 || start + size > parcel.dataSize()) {
            throw new IllegalArgumentException("Bad object header: " + Integer.toHexString(header));
        }
        return start + size;
    }

    public static String f(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static boolean l(Parcel parcel, int header) {
        return o(parcel, header) != 0;
    }

    public static int o(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static long p(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    /** Skips a field of an unknown id. */
    public static void s(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void k(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
