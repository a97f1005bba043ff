// Stand-in for Firebase Authentication's FirebaseAuthException (auth.AuthException): a failure with
// its error code.
package auth;

public class AuthException extends f8.g_2 {
    private final String errorCode;

    public AuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
