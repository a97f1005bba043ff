// Stand-in for FirebaseUI's FirebaseAuthAnonymousUpgradeException (errors.UpgradeConflictException):
// the anonymous user can't be upgraded; carries the response to sign in with instead.
package errors;

import com.firebase.ui.auth.IdpResponse;

public final class UpgradeConflictException extends UiException {
    private final IdpResponse response;

    public UpgradeConflictException(int errorCode, IdpResponse response) {
        super(errorCode, "Merge conflict between anonymous user and existing user.");
        this.response = response;
    }

    public IdpResponse getResponse() {
        return response;
    }
}
