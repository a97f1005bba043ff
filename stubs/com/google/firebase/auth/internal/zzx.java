// Stand-in for Firebase Authentication's internal FirebaseUser (short name zzx): b its profile
// (zzt), d0() the photo, j0() the app it belongs to, i0 links a credential to it.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

public final class zzx extends FirebaseUser {
    public final zzt b;

    public zzx(String uid, String displayName, String email, String photoUrl, String idToken) {
        super(uid, displayName, email, idToken);
        this.b = new zzt(displayName, photoUrl, email);
    }

    @Override
    public String getDisplayName() {
        return b.c;
    }

    public Uri d0() {
        return b.d == null ? null : Uri.parse(b.d);
    }

    public tasks.Task<com.google.firebase.auth.AuthResult> i0(com.google.firebase.auth.AuthCredential credential) {
        return linkWithCredential(credential);
    }

    public FirebaseApp j0() {
        return FirebaseApp.getInstance();
    }
}
