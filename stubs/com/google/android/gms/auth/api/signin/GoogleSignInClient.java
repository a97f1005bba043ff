// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens the stand-in's own
// account screen (SignInHubActivity) with the requested options.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient extends r5.a {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public Intent e() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_CLIENT_ID, options.serverClientId);
    }
}
