/*
 * Handles a failed generic IdP sign-in. Any exception other than CredentialCollisionException goes
 * straight to the handler as a failure Resource. A collision instead starts a lookup of the
 * sign-in methods for the colliding email through ProviderUtils.fetchSortedProviders, using the
 * stored auth and flow parameters. LinkingResultListener then turns that list into the final
 * failure.
 */
package app.auth;

import auth.CredentialCollisionException;
import auth.OAuthProvider;

import authutil.ProviderUtils;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;

import tasks.OnFailureListener;

public final class SignInFailureHandler implements OnFailureListener {
    public final GenericIdpSignInHandler handler;
    public final FirebaseAuth auth;
    public final FlowParameters params;
    public final OAuthProvider provider;

    public SignInFailureHandler(GenericIdpSignInHandler handler, FirebaseAuth auth, FlowParameters params, OAuthProvider provider) {
        this.handler = handler;
        this.auth = auth;
        this.params = params;
        this.provider = provider;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (!(exception instanceof CredentialCollisionException)) {
            this.handler.d(Resource.forFailure(exception));
            return;
        }

        CredentialCollisionException collisionException = (CredentialCollisionException) exception;
        // The credential and email are read here and stored in the listener, which runs later,
        // when the asynchronous lookup completes.
        AuthCredential credential = collisionException.getUpdatedCredential();
        String email = collisionException.getEmail();

        ProviderUtils.fetchSortedProviders(this.auth, this.params, email).addOnSuccessListener(new LinkingResultListener(this.handler, this.provider, credential, email));
    }
}
