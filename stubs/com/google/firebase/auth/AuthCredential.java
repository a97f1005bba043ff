// Stand-in for Firebase Authentication's AuthCredential: a provider's proof of an account; written to
// a Parcel in the safe-parcel form (y5.b) that the tree's auth.*Creator classes read back.
package com.google.firebase.auth;

import android.os.Parcelable;

public abstract class AuthCredential implements Parcelable {
    public abstract String getProvider();

    @Override
    public int describeContents() {
        return 0;
    }
}
