/*
 * On success of an anonymous-upgrade link, calls handler.i with false, the provider's id, and the
 * AuthResult's z() and d(). It ends with a constant true where GenericSignInSuccessListener passes
 * M().c.
 */
package app.auth;

import auth.OAuthProvider;

import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler;
import com.google.firebase.auth.AuthResult;

import tasks.OnSuccessListener;

public final class UpgradeLinkingSuccessListener implements OnSuccessListener {
    public final GenericIdpAnonymousUpgradeLinkingHandler handler;
    public final OAuthProvider provider;

    public UpgradeLinkingSuccessListener(GenericIdpAnonymousUpgradeLinkingHandler handler, OAuthProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public final void onSuccess(Object result) {
        this.handler.i(false, this.provider.getProviderId(), ((AuthResult) result).z(), ((AuthResult) result).d(), true);
    }
}
