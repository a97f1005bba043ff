// Stand-in for FirebaseUI's IdpResponse: the provider, user and credential a sign-in ended with;
// a the provider's account (User); b_2 is its builder (the account, b the credential, a() builds).
package com.firebase.ui.auth;

import com.firebase.ui.auth.data.model.User;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

public final class IdpResponse {
    private final String providerId;
    private final FirebaseUser user;
    private final AuthCredential credential;
    private final boolean isNewUser;
    public final User a;

    public IdpResponse(String providerId, FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        this(providerId, user, credential, isNewUser, user == null ? null
                : new User.Builder(providerId, user.getEmail()).setName(user.getDisplayName()).build());
    }

    private IdpResponse(String providerId, FirebaseUser user, AuthCredential credential, boolean isNewUser, User account) {
        this.a = account;
        this.providerId = providerId;
        this.user = user;
        this.credential = credential;
        this.isNewUser = isNewUser;
    }

    /** getErrorIntent: the result data of a sign-in that failed with e (under "extra_error"). */
    public static android.content.Intent h(Exception e) {
        return new android.content.Intent().putExtra("extra_error", e);
    }

    public String getProviderType() {
        return providerId;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredentialForLinking() {
        return credential;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public static final class b_2 {
        public AuthCredential b;
        private final User user;

        public b_2() {
            this(null);
        }

        public b_2(User user) {
            this.user = user;
        }

        public IdpResponse a() {
            String providerId = b != null ? b.getProvider() : user != null ? user.getProviderId() : null;
            return new IdpResponse(providerId, null, b, false, user);
        }
    }
}
