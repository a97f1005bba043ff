// Stand-in for FirebaseUI's AuthUI: the provider configurations a sign-in screen offers (e-mail,
// Google under its short names c_2 / a()); a_4 is the provider id; b the FirebaseAuth of the flow.
package com.firebase.ui.auth;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();
    public final com.google.firebase.auth.FirebaseAuth b = com.google.firebase.auth.FirebaseAuth.getInstance();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public static final class IdpConfig {
        public final String a_4;

        IdpConfig(String providerId) {
            this.a_4 = providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        /** GoogleBuilder under its short name; a() builds. */
        public static final class c_2 {
            public IdpConfig a() {
                return new IdpConfig("google.com");
            }
        }
    }
}
