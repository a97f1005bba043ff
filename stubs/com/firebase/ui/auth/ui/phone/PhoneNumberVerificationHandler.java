// Stand-in for FirebaseUI's PhoneNumberVerificationHandler: f the verification id, g the resend token
// of the last code sent; d reports an outcome (the last one is kept); e asks for a code to be sent
// (the stand-in keeps the number asked for).
package com.firebase.ui.auth.ui.phone;

import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.PhoneAuthProvider;

public class PhoneNumberVerificationHandler {
    public String f;
    public PhoneAuthProvider.ForceResendingToken g;
    private Resource<?> result;
    public String requestedNumber;

    public void e(android.app.Activity activity, String number, boolean force) {
        requestedNumber = number;
    }

    public void d(Resource<?> resource) {
        result = resource;
    }

    public Resource<?> getResult() {
        return result;
    }
}
