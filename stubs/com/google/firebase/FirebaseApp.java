// Stand-in for Firebase's FirebaseApp: the one default app the stand-ins serve.
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
