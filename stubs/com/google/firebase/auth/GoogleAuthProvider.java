// Stand-in for Firebase Authentication's GoogleAuthProvider: a credential from a Google id token
// (and/or access token).
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
