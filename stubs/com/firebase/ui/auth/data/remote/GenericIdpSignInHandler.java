// Stand-in for FirebaseUI's GenericIdpSignInHandler: d reports an outcome (the last one is kept),
// i reports a successful sign-in with a provider as an IdpResponse.
package com.firebase.ui.auth.data.remote;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

public class GenericIdpSignInHandler {
    private Resource<IdpResponse> result;

    public void d(Resource<IdpResponse> resource) {
        result = resource;
    }

    public void i(boolean useEmulator, String providerId, FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        d(Resource.forSuccess(new IdpResponse(providerId, user, credential, isNewUser)));
    }

    public Resource<IdpResponse> getResult() {
        return result;
    }
}
