// Stand-in for FirebaseUI's EmailLinkSignInHandler: d reports an outcome (the last one is kept),
// f reports a sign-in by e-mail link as its IdpResponse.
package com.firebase.ui.auth.viewmodel.email;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.google.firebase.auth.AuthResult;

public class EmailLinkSignInHandler extends GenericIdpSignInHandler {
    public void f(IdpResponse response, AuthResult result) {
        d(com.firebase.ui.auth.data.model.Resource.forSuccess(response));
    }
}
