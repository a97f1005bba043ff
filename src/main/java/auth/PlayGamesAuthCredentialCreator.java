/*
 * Parcelable creator that rebuilds a PlayGamesAuthCredential from a single string field, id 1. It
 * reads headers until the end position returned by y5.a.t and passes other ids to y5.a.s. If id 1
 * never appears, the constructor gets null.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PlayGamesAuthCredential;

public final class PlayGamesAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y5.a.t(parcel);
        String firstString = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits as the id: 0x00040001 is id 1.
            switch((char) header) {
                case 1: {
                    firstString = y5.a.f(parcel, header);
                    break;
                }
                default: {
                    y5.a.s(parcel, header);
                }
            }
        }

        y5.a.k(parcel, end);
        return new PlayGamesAuthCredential(firstString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayGamesAuthCredential[size];
    }
}
