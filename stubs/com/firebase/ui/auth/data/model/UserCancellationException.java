// Stand-in for FirebaseUI's UserCancellationException: the user left the sign-in.
package com.firebase.ui.auth.data.model;

public final class UserCancellationException extends Exception {
    public UserCancellationException() {
        super("User cancelled the sign-in flow.");
    }
}
