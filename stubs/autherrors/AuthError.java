// Stand-in for FirebaseUI's FirebaseAuthError (autherrors.AuthError): the Firebase Authentication
// error codes, read from a failure's code.
package autherrors;

import auth.AuthException;

public enum AuthError {
    ERROR_UNKNOWN,
    ERROR_WEB_CONTEXT_CANCELED;

    public static AuthError fromException(AuthException e) {
        for (AuthError error : values()) {
            if (error.name().equals(e.getErrorCode())) return error;
        }
        return ERROR_UNKNOWN;
    }
}
