// Stand-in for Firebase Authentication's GoogleAuthCredential: written to a Parcel as safe-parcel fields (1 id token, 2 access token),
// read back by the tree's auth.GoogleAuthCredentialCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<GoogleAuthCredential> CREATOR = new auth.GoogleAuthCredentialCreator();

    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, idToken);
        y5.b.string(parcel, 2, accessToken);
        y5.b.end(parcel, start);
    }
}
