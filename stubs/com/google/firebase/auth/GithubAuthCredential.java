// Stand-in for Firebase Authentication's GithubAuthCredential: written to a Parcel as safe-parcel fields (1 token),
// read back by the tree's auth.GithubAuthCredentialCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class GithubAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new auth.GithubAuthCredentialCreator();

    public final String token;

    public GithubAuthCredential(String token) {
        this.token = token;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, token);
        y5.b.end(parcel, start);
    }
}
