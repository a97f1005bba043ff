/*
 * Forwards phone-verification events for one number to a PhoneNumberVerificationHandler, each time
 * through the handler's d wrapped in a Resource. b saves the verification id and resend token,
 * then reports a failure carrying PhoneNumberVerificationRequiredException. c reports success with
 * an auto-verified PhoneVerification, and d passes the error on as a failure.
 */
package app.ui2;

import androidx.annotation.NonNull;

import com.firebase.ui.auth.data.model.PhoneNumberVerificationRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.ui.phone.PhoneNumberVerificationHandler;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import f8.g_2;

import auth.p_2;

public final class PhoneVerificationCallbacks extends p_2 {
    public final PhoneNumberVerificationHandler handler;
    public final String phoneNumber;

    public PhoneVerificationCallbacks(PhoneNumberVerificationHandler handler, String phoneNumber) {
        this.handler = handler;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void b(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        PhoneNumberVerificationHandler handler = this.handler;
        // f and g are set before d runs, so they already hold the new id and token when the
        // failure is reported.
        handler.f = verificationId;
        handler.g = forceResendingToken;
        handler.d(Resource.forFailure(new PhoneNumberVerificationRequiredException(phoneNumber)));
    }

    @Override
    public final void c(@NonNull PhoneAuthCredential phoneAuthCredential) {
        handler.d(Resource.forSuccess(new PhoneVerification(phoneNumber, phoneAuthCredential, true)));
    }

    @Override
    public final void d(@NonNull g_2 exception) {
        handler.d(Resource.forFailure(exception));
    }
}
