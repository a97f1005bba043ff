// Stand-in for Firebase Installations' registrar (firebase-installations is not in the build: it needs
// firebase-common, whose FirebaseApp is a stand-in here): only its component factory a, which makes
// the installations instance of the container's app.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return new FirebaseInstallations(container.get(FirebaseApp.class));
    }
}
