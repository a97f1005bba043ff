/*
 * Parcelable creator that rebuilds a UserProfileChangeRequest from two strings (ids 2 and 3) and
 * two flags (ids 4 and 5), reading headers until the end position returned by y5.a.t. There is no
 * case for id 1, so id 1, like any other unlisted id, goes to y5.a.s. Missing ids leave null or
 * false.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        String firstString = null;
        String secondString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps the header's low 16 bits, so 0x00050004 selects the first
            // flag.
            switch((char) header) {
                case 2: {
                    firstString = y5.a.f(parcel, header);
                    break;
                }
                case 3: {
                    secondString = y5.a.f(parcel, header);
                    break;
                }
                case 4: {
                    firstFlag = y5.a.l(parcel, header);
                    break;
                }
                case 5: {
                    secondFlag = y5.a.l(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        y5.a.k(parcel, end);
        // Arguments follow the id order 2, 3, 4, 5.
        return new UserProfileChangeRequest(firstString, secondString, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
