// Stand-in for FirebaseUI's PhoneNumberVerificationRequiredException: a code was sent to the number,
// which still has to be verified.
package com.firebase.ui.auth.data.model;

public final class PhoneNumberVerificationRequiredException extends Exception {
    private final String phoneNumber;

    public PhoneNumberVerificationRequiredException(String phoneNumber) {
        super("Phone number requires verification.");
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
