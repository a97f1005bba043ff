// Stand-in for FirebaseUI's FirebaseUiUserCollisionException (errors.CollisionException): the account
// of the e-mail address signs in with another provider; carries that credential for linking.
package errors;

import com.google.firebase.auth.AuthCredential;

public final class CollisionException extends UiException {
    private final String providerId;
    private final String email;
    private final AuthCredential credential;

    public CollisionException(int errorCode, String message, String providerId, String email, AuthCredential credential) {
        super(errorCode, message);
        this.providerId = providerId;
        this.email = email;
        this.credential = credential;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public AuthCredential getCredential() {
        return credential;
    }
}
