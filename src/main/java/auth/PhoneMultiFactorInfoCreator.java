/*
 * Parcelable creator that rebuilds a PhoneMultiFactorInfo from three strings and a long, reading
 * headers until the end position returned by y5.a.t. Any id other than 1 to 4 goes to y5.a.s.
 * Absent ids leave null strings and a long of 0.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class PhoneMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        long longValue = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits, so 0x00080003 selects the long at id 3.
            switch((char) header) {
                case 1: {
                    firstString = y5.a.f(parcel, header);
                    break;
                }
                case 2: {
                    secondString = y5.a.f(parcel, header);
                    break;
                }
                case 3: {
                    longValue = y5.a.p(parcel, header);
                    break;
                }
                case 4: {
                    thirdString = y5.a.f(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        y5.a.k(parcel, end);
        // The constructor order differs from the id order: the long from id 3 comes last, after
        // the string from id 4.
        return new PhoneMultiFactorInfo(firstString, secondString, thirdString, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneMultiFactorInfo[size];
    }
}
