// Stand-in for Firebase Authentication's FirebaseUser: the signed-in user and its id token.
package com.google.firebase.auth;

import tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String idToken;

    protected FirebaseUser(String uid, String displayName, String email, String idToken) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    /** Links credential to this user: answers with this user (not a new one) and the credential. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return Task.forResult(new AuthResult(this, credential, false));
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Task.forResult(new GetTokenResult(idToken));
    }
}
