// Stand-in for Firebase Authentication's PhoneAuthProvider: only its resend token type is used.
package com.google.firebase.auth;

public final class PhoneAuthProvider {
    private PhoneAuthProvider() {
    }

    /** Lets a verification code be sent again to the same number. */
    public static final class ForceResendingToken {
    }
}
