// Stand-in for FirebaseUI's FirebaseUiException (the tree's errors.UiException): a sign-in failure
// with its code.
package errors;

public class UiException extends Exception {
    private final int errorCode;

    public UiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public UiException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
