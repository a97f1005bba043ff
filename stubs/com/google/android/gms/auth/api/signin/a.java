// Stand-in for Google Sign-In's result reader (GoogleSignIn.getSignedInAccountFromIntent, short name
// signin.a.a): turns the data of SignInHubActivity's result into a completed task with the account,
// or with an ApiException when no account came back.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class a {
    private a() {
    }

    public static a7.y_2 a(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN);
        if (idToken == null) {
            return new a7.y_2(null, new u5.b_2(12501, "sign-in cancelled"));
        }
        return new a7.y_2(new GoogleSignInAccount(idToken,
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                data.getStringExtra(SignInHubActivity.EXTRA_NAME)), null);
    }
}
