/*
 * Parcelable creator that rebuilds an ActionCodeSettings from a parcel. It reads headers until the
 * end position returned by y5.a.t and switches on each header's field id. Ids 1 to 10 each fill
 * one constructor slot, and any other id is passed to y5.a.s. An id absent from the parcel leaves
 * its default: null for strings, false for flags, 0 for the int.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.ActionCodeSettings;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        int intValue = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        String fifthString = null;
        String sixthString = null;
        String seventhString = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps only the header's low 16 bits as the field id, so a header of
            // 0x00080003 is handled as id 3.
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
                    thirdString = y5.a.f(parcel, header);
                    break;
                }
                case 4: {
                    fourthString = y5.a.f(parcel, header);
                    break;
                }
                case 5: {
                    firstFlag = y5.a.l(parcel, header);
                    break;
                }
                case 6: {
                    fifthString = y5.a.f(parcel, header);
                    break;
                }
                case 7: {
                    secondFlag = y5.a.l(parcel, header);
                    break;
                }
                case 8: {
                    sixthString = y5.a.f(parcel, header);
                    break;
                }
                case 9: {
                    intValue = y5.a.o(parcel, header);
                    break;
                }
                case 10: {
                    seventhString = y5.a.f(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        // y5.a.k is called with the same end position after the loop and before the object is
        // built.
        y5.a.k(parcel, end);
        // Arguments are passed in field-id order from 1 to 10, so the n-th argument holds the
        // value read for id n.
        return new ActionCodeSettings(firstString, secondString, thirdString, fourthString, firstFlag, fifthString, secondFlag, sixthString, intValue, seventhString);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed ActionCodeSettings array whose elements all start as null.
        return new ActionCodeSettings[size];
    }
}
