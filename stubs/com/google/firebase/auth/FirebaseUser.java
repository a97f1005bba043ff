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
