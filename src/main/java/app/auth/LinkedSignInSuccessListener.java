/*
 * On a successful sign-in, forwards to handler.i the flag false, the provider's id, and the z(),
 * d() and M().c values of the AuthResult; the body is the same as GenericSignInSuccessListener's.
 */
package app.auth;

import auth.OAuthProvider;

import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.google.firebase.auth.AuthResult;

import tasks.OnSuccessListener;

public final class LinkedSignInSuccessListener implements OnSuccessListener {
    public final GenericIdpSignInHandler handler;
    public final OAuthProvider provider;

    public LinkedSignInSuccessListener(GenericIdpSignInHandler handler, OAuthProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public final void onSuccess(Object result) {
        this.handler.i(false, this.provider.getProviderId(), ((AuthResult) result).z(), ((AuthResult) result).d(), ((AuthResult) result).M().c);
    }
}
