// Stand-in for Google Sign-In's account screen: the user types the e-mail address (and a name) of
// the account to sign in with; the result carries an id token made from them, in the
// header.payload.signature form, whose payload names the account (sub, email, name, aud). The same
// address always gives the same token. Back (or no address) returns RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInHubActivity extends Activity {
    static final String EXTRA_CLIENT_ID = "signin.clientId";
    static final String EXTRA_ID_TOKEN = "signin.idToken";
    static final String EXTRA_EMAIL = "signin.email";
    static final String EXTRA_NAME = "signin.name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setHint("E-mail");
        EditText name = new EditText(this);
        name.setId(android.R.id.text2);
        name.setHint("Name");
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim().toLowerCase();
            if (!address.contains("@")) {
                email.setError("E-mail");
                return;
            }
            String shown = name.getText().toString().trim();
            if (shown.isEmpty()) shown = address.substring(0, address.indexOf('@'));
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_ID_TOKEN, idToken(address, shown, getIntent().getStringExtra(EXTRA_CLIENT_ID)))
                    .putExtra(EXTRA_EMAIL, address)
                    .putExtra(EXTRA_NAME, shown));
            finish();
        });
        layout.addView(email);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }

    private static String idToken(String email, String name, String clientId) {
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "accounts.google.com")
                    .put("aud", clientId == null ? "" : clientId)
                    .put("sub", hex(sha256(email)).substring(0, 21))
                    .put("email", email)
                    .put("name", name);
            // Google signs its id tokens, but this stub's header says alg none. Its third part is
            // an unkeyed SHA-256 of header.payload, not a signature.
            String unsigned = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64(payload.toString().getBytes(StandardCharsets.UTF_8));
            return unsigned + "." + b64(sha256(unsigned));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        return sb.toString();
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
