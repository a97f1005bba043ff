// Stand-in for FirebaseUI's WelcomeBackIdpPrompt: b the sign-in handler of the provider it offers.
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;

public class WelcomeBackIdpPrompt extends HelperActivityBase {
    public ProviderSignInBase b = new ProviderSignInBase();
}
