// Stand-in for Firebase Authentication's AuthResult: the user a sign-in answered with, under its
// names and short names (z user (the internal zzx), d credential, M additional user info whose c tells a new user).
package com.google.firebase.auth;

import com.google.firebase.auth.internal.zzx;

public final class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;
    private final AdditionalUserInfo info;

    AuthResult(FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        this.user = user;
        this.credential = credential;
        this.info = new AdditionalUserInfo(isNewUser);
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredential() {
        return credential;
    }

    public zzx z() {
        return (zzx) user;
    }

    public AuthCredential d() {
        return credential;
    }

    public AdditionalUserInfo M() {
        return info;
    }

    /** What the sign-in tells beside the user: c, whether it made the account. */
    public static final class AdditionalUserInfo {
        public final boolean c;

        AdditionalUserInfo(boolean isNewUser) {
            this.c = isNewUser;
        }
    }
}
