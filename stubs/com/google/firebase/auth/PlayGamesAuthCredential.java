// Stand-in for Firebase Authentication's PlayGamesAuthCredential: written to a Parcel as safe-parcel fields (1 server auth code),
// read back by the tree's auth.PlayGamesAuthCredentialCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayGamesAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new auth.PlayGamesAuthCredentialCreator();

    public final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, serverAuthCode);
        y5.b.end(parcel, start);
    }
}
