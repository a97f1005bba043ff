/*
 * Subclasses implement only b, c and d. Each of the three overrides passes its arguments straight
 * on and keeps nothing between calls, so the callbacks arrive in whatever order the auth flow
 * delivers them.
 */
package auth;

import androidx.annotation.NonNull;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import f8.g_2;

/**
 * PhoneAuthCallbacks under the short names its subclasses override: b code sent, c verification
 * completed, d verification failed.
 */
public abstract class p_2 extends PhoneAuthCallbacks {
    /**
     * The token is what a later request passes to resend the code to the same number.
     */
    public abstract void b(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token);

    public abstract void c(@NonNull PhoneAuthCredential credential);

    public abstract void d(@NonNull g_2 e);

    @Override
    public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
        b(verificationId, token);
    }

    @Override
    public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
        c(credential);
    }

    @Override
    public void onVerificationFailed(@NonNull g_2 e) {
        d(e);
    }
}
