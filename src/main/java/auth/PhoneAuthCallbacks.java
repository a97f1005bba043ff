/*
 * Base class for phone-verification listeners: subclasses must handle completion with a
 * PhoneAuthCredential and failure with a g_2. Code-sent and auto-retrieval time-out have default
 * behaviour.
 */
package auth;

import a6.a;
import androidx.annotation.NonNull;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;

import f8.g_2;

/**
 * Callbacks invoked as the state of a phone number verification changes.
 */
public abstract class PhoneAuthCallbacks {
    public static final a LOG = new a("PhoneAuthProvider");

    public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@NonNull g_2 e);

    /**
     * Empty by default, so a subclass overrides it only if it needs the verification id or the
     * resend token.
     */
    public void onCodeSent(@NonNull String verificationId,
                           @NonNull ForceResendingToken token) {

    }


    /**
     * By default it passes a fixed message to the shared LOG; the verification id is not used.
     */
    public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        LOG.b("Sms auto retrieval timed-out.");
    }
}
