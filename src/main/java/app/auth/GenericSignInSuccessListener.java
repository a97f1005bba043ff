/*
 * Reports a finished generic IdP sign-in by calling handler.i with false, the provider's id, and
 * the values z(), d() and M().c read from the AuthResult; a result of any other type throws
 * ClassCastException at the cast.
 */
package app.auth;

import auth.OAuthProvider;

import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.google.firebase.auth.AuthResult;

import tasks.OnSuccessListener;

public final class GenericSignInSuccessListener implements OnSuccessListener {
    public final GenericIdpSignInHandler handler;
    public final OAuthProvider provider;

    public GenericSignInSuccessListener(GenericIdpSignInHandler handler, OAuthProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public final void onSuccess(Object result) {
        this.handler.i(false, this.provider.getProviderId(), ((AuthResult) result).z(), ((AuthResult) result).d(), ((AuthResult) result).M().c);
    }
}
