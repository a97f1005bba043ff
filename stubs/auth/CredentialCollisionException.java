// Stand-in for Firebase Authentication's FirebaseAuthUserCollisionException
// (auth.CredentialCollisionException): the e-mail address already belongs to an account; carries
// the address and the credential that was tried.
package auth;

import com.google.firebase.auth.AuthCredential;

public final class CredentialCollisionException extends AuthException {
    private final String email;
    private final AuthCredential updatedCredential;

    public CredentialCollisionException(String errorCode, String message, String email, AuthCredential updatedCredential) {
        super(errorCode, message);
        this.email = email;
        this.updatedCredential = updatedCredential;
    }

    public String getEmail() {
        return email;
    }

    public AuthCredential getUpdatedCredential() {
        return updatedCredential;
    }
}
