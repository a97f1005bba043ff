// Stand-in for FirebaseUI's GenericIdpAnonymousUpgradeLinkingHandler: the provider sign-in that links
// to an anonymous user.
package com.firebase.ui.auth.data.remote;

public class GenericIdpAnonymousUpgradeLinkingHandler extends GenericIdpSignInHandler {
}
