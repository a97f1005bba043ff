// Stand-in for Firebase Installations' FirebaseInstallations (not in the build): the installations
// entry point of one app.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstallations {
    public final FirebaseApp app;

    public FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }
}
