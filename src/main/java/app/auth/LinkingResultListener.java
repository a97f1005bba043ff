/*
 * Finishes the collision path that SignInFailureHandler starts. Given the sign-in methods
 * registered for the colliding email, it always reports a failure Resource to the handler, picking
 * the error by the list's contents. The fields are set at construction and only read in onSuccess.
 */
package app.auth;

import auth.OAuthProvider;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.google.firebase.auth.AuthCredential;

import errors.CollisionException;
import errors.UiException;
import errors.UpgradeConflictException;

import java.util.List;

import tasks.OnSuccessListener;

public final class LinkingResultListener implements OnSuccessListener {
    public final GenericIdpSignInHandler handler;
    public final OAuthProvider provider;
    public final AuthCredential credential;
    public final String email;

    public LinkingResultListener(GenericIdpSignInHandler handler, OAuthProvider provider, AuthCredential credential, String email) {
        this.handler = handler;
        this.provider = provider;
        this.credential = credential;
        this.email = email;
    }

    @Override
    public final void onSuccess(Object signInMethods) {
        List methods = (List) signInMethods;
        // Checked first, so an empty list never reaches the contains test; the result is
        // UiException with code 3.
        if (methods.isEmpty()) {
            // 不支持的身份提供者
            handler.d(Resource.forFailure(
                new UiException(3,
                "Unable to complete the linking" +
                "flow - the user is using unsupported providers.")));
        } else if (methods.contains(provider.getProviderId())) {
            // 同一身份提供者
            IdpResponse.b_2 builder = new IdpResponse.b_2();
            // Only the colliding credential is set on the builder before a() builds the response
            // that the conflict carries.
            builder.b = credential;
            IdpResponse response = builder.a();
            // Code 5 marks the same-provider case: methods ["a", "b"] with provider id "b" land
            // here, while ["a"] with provider id "b" falls to the recoverable collision below.
            handler.d(Resource.forFailure(
                new UpgradeConflictException(5, response)));
        } else {
            // 不同身份提供者
            handler.d(Resource.forFailure(
                new CollisionException(13, "Recoverable error.",
                provider.getProviderId(), email, credential)));
        }
    }
}
