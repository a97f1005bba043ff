/*
 * Parcelable creator that rebuilds a PhoneAuthCredential from a parcel, reading headers until the
 * end position returned by y5.a.t. Ids 1, 2, 4, 6 and 7 fill string slots, ids 3 and 5 fill flags,
 * and any other id goes to y5.a.s. An id absent from the parcel leaves null or false.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthCredential;

public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        String fifthString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps only the low 16 bits of the header, so 0x00040003 is handled
            // as id 3.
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
                    firstFlag = y5.a.l(parcel, header);
                    break;
                }
                case 4: {
                    thirdString = y5.a.f(parcel, header);
                    break;
                }
                case 5: {
                    secondFlag = y5.a.l(parcel, header);
                    break;
                }
                case 6: {
                    fourthString = y5.a.f(parcel, header);
                    break;
                }
                case 7: {
                    fifthString = y5.a.f(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        // y5.a.k is called with the end position once the loop has stopped.
        y5.a.k(parcel, end);
        // Arguments follow field ids 1 to 7, so the flag from id 3 sits between the strings from
        // ids 2 and 4.
        return new PhoneAuthCredential(firstString, secondString, firstFlag, thirdString, secondFlag, fourthString, fifthString);
    }

    @Override
    public final Object[] newArray(int size) {
        // The elements of the typed array start as null.
        return new PhoneAuthCredential[size];
    }
}
