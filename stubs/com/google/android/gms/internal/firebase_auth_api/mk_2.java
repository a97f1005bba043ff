// Stand-in for Firebase Authentication's internal API call (short name mk_2): d the app, e the
// user it is for, c and f the callback told of the updated user; run() does the call.
package com.google.android.gms.internal.firebase_auth_api;

import auth.UserUpdateCallback;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

public abstract class mk_2 {
    public FirebaseApp app;
    public FirebaseUser user;
    public UserUpdateCallback callback;
    public UserUpdateCallback f;

    public final void d(FirebaseApp app) {
        this.app = app;
    }

    public final void e(FirebaseUser user) {
        this.user = user;
    }

    public final void c(UserUpdateCallback callback) {
        this.callback = callback;
    }

    public abstract Object run() throws Exception;
}
