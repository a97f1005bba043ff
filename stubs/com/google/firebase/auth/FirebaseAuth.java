// Stand-in for Firebase Authentication's FirebaseAuth: signing in with a Google credential checks
// that its id token names a Google account (header.payload.signature, payload with iss and sub),
// makes the Firebase user of that account and answers with it; the user's own id token names it in
// the same form. Other kinds of credential are refused: no other provider stands behind it.
package com.google.firebase.auth;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.internal.firebase_auth_api.pk_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzx;
import tasks.Task;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The app (a_4) and the API client its calls go through (e_4). */
    public final FirebaseApp a_4 = FirebaseApp.getInstance();
    public final pk_2 e_4 = new pk_2();

    private FirebaseUser currentUser;
    /** The users signed in so far, by e-mail address (all through Google). */
    private final Map<String, FirebaseUser> users = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public Task<Void> updateCurrentUser(FirebaseUser user) {
        currentUser = user;
        return Task.forResult(null);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthCredential)) {
            return Task.forException(new IllegalArgumentException(credential.getProvider() + " sign-in is not enabled"));
        }
        JSONObject claims = claims(((GoogleAuthCredential) credential).idToken);
        if (claims == null || !"accounts.google.com".equals(claims.optString("iss")) || claims.optString("sub").isEmpty()) {
            return Task.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "securetoken.google.com")
                    .put("user_id", "g" + claims.getString("sub"))
                    .put("email", claims.optString("email"))
                    .put("name", claims.optString("name"));
            if (claims.has("picture")) payload.put("picture", claims.getString("picture"));
            String unsigned = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload.toString());
            currentUser = new zzx(payload.getString("user_id"), payload.optString("name"),
                    payload.optString("email"), payload.optString("picture", null), unsigned + "." + b64(Integer.toHexString(unsigned.hashCode())));
        } catch (JSONException e) {
            return Task.forException(e);
        }
        boolean isNewUser = users.put(currentUser.getEmail(), currentUser) == null;
        return Task.forResult(new AuthResult(currentUser, credential, isNewUser));
    }

    /** The sign-in methods of the account of the address: "google.com" once it signed in, else none. */
    public List<String> fetchSignInMethodsForEmail(String email) {
        List<String> methods = new ArrayList<>();
        if (users.containsKey(email)) methods.add("google.com");
        return methods;
    }

    private static JSONObject claims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
