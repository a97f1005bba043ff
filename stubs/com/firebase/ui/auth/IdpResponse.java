// Stand-in for FirebaseUI's IdpResponse: the provider, user and credential a sign-in ended with;
// b_2 is its builder (b the credential, a() builds).
package com.firebase.ui.auth;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

public final class IdpResponse {
    private final String providerId;
    private final FirebaseUser user;
    private final AuthCredential credential;
    private final boolean isNewUser;

    public IdpResponse(String providerId, FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        this.providerId = providerId;
        this.user = user;
        this.credential = credential;
        this.isNewUser = isNewUser;
    }

    public String getProviderType() {
        return providerId;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredentialForLinking() {
        return credential;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public static final class b_2 {
        public AuthCredential b;

        public IdpResponse a() {
            return new IdpResponse(b == null ? null : b.getProvider(), null, b, false);
        }
    }
}
