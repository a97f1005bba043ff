// Stand-in for Firebase Authentication's TwitterAuthCredential: written to a Parcel as safe-parcel fields (1 token, 2 secret),
// read back by the tree's auth.TwitterAuthCredentialCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwitterAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new auth.TwitterAuthCredentialCreator();

    public final String token;
    public final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, token);
        y5.b.string(parcel, 2, secret);
        y5.b.end(parcel, start);
    }
}
