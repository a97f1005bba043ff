/*
 * Parcelable creator that rebuilds a TwitterAuthCredential from two string fields, ids 1 and 2,
 * passed to the constructor in that order. Headers are read until the end position returned by
 * y5.a.t. Other ids go to y5.a.s, and a missing id leaves null.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.TwitterAuthCredential;

public final class TwitterAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        String firstString = null;
        String secondString = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field: 0x00070002 is id 2.
            switch((char) header) {
                case 1: {
                    firstString = y5.a.f(parcel, header);
                    break;
                }
                case 2: {
                    secondString = y5.a.f(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        // y5.a.k gets the same end position after the loop ends.
        y5.a.k(parcel, end);
        return new TwitterAuthCredential(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterAuthCredential[size];
    }
}
