// Stand-in for Google Play services' SafeParcelWriter (short name y5.b): writes an object as an
// object header followed by one header and value per field, in the form y5.a reads. Null strings
// are left out.
package y5;

import android.os.Parcel;

public final class b {
    private b() {
    }

    /** Starts an object; returns the position to hand to {@link #end}. */
    public static int begin(Parcel parcel) {
        return open(parcel, 20293);
    }

    public static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void string(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = open(parcel, id);
        parcel.writeString(value);
        end(parcel, start);
    }

    public static void bool(Parcel parcel, int id, boolean value) {
        integer(parcel, id, value ? 1 : 0);
    }

    public static void integer(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void longValue(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    private static int open(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
