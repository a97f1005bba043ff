// Stand-in for FirebaseUI's AnonymousSignInHandler: d reports an outcome (the last one is kept).
package com.firebase.ui.auth.data.remote;

public class AnonymousSignInHandler extends GenericIdpSignInHandler {
}
