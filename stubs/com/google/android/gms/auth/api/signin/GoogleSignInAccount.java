// Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in account; c is its id token.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String c;
    public final String email;
    public final String displayName;

    public GoogleSignInAccount(String idToken, String email, String displayName) {
        this.c = idToken;
        this.email = email;
        this.displayName = displayName;
    }
}
