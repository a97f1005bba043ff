// Stand-in for FirebaseUI's ProviderSignInBase: f starts a sign-in with a provider; the stand-in
// keeps the provider id asked for (no provider stands behind it).
package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

public class ProviderSignInBase {
    public String startedProvider;

    public void f(FirebaseAuth auth, HelperActivityBase activity, String providerId) {
        startedProvider = providerId;
    }
}
