/*
 * Turns a failed sign-in into a failure Resource for a GenericIdpSignInHandler. As a ListenerSet
 * event, it also hands counters to an analytics listener. Both roles read the two untyped fields
 * by casting them on each call: onFailure treats first as the handler and second as the
 * OAuthProvider, while invoke treats second as Counters.
 */
package app.auth;

import analytics.AnalyticsListener;

import auth.AuthException;
import auth.CredentialCollisionException;
import auth.OAuthProvider;

import autherrors.AuthError;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;

import errors.CollisionException;

import events.ListenerSet;

import stats.Counters;

import tasks.OnFailureListener;

public final class FailureDispatcher implements OnFailureListener, ListenerSet.Event {
    /**
     * Untyped; the casts in onFailure and invoke decide what each field must hold, and a wrong
     * type throws ClassCastException at that cast.
     */
    public final Object first;
    public final Object second;

    public FailureDispatcher(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFailure(Exception exc) {
        GenericIdpSignInHandler handler = (GenericIdpSignInHandler) this.first;
        OAuthProvider provider = (OAuthProvider) this.second;

        // Errors outside the AuthException hierarchy are passed to the handler unchanged.
        if (!(exc instanceof AuthException)) {
            handler.d(Resource.forFailure(exc));
            return;
        }

        AuthError error = AuthError.fromException((AuthException) exc);
        if (!(exc instanceof CredentialCollisionException)) {
            // A canceled web context is reported as a user cancellation rather than as the
            // original error.
            if (error == AuthError.ERROR_WEB_CONTEXT_CANCELED) {
                handler.d(Resource.forFailure(new UserCancellationException()));
            } else {
                handler.d(Resource.forFailure(exc));
            }
        } else {
            CredentialCollisionException collisionException = (CredentialCollisionException) exc;
            // A collision becomes a recoverable CollisionException with code 13, carrying the
            // provider id, the email and the updated credential.
            handler.d(Resource.forFailure(new CollisionException(13, "Recoverable error.", provider.getProviderId(), collisionException.getEmail(), collisionException.getUpdatedCredential())));
        }
    }

    @Override
    public final void invoke(Object result) {
        Counters counters = (Counters) this.second;
        AnalyticsListener listener = (AnalyticsListener) result;
        // The counters are delivered before onEnabled is called.
        listener.onCounters(counters);
        listener.onEnabled();
    }
}
