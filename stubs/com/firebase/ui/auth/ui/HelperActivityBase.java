// Stand-in for FirebaseUI's HelperActivityBase: J1 the AuthUI of the flow (b its FirebaseAuth).
package com.firebase.ui.auth.ui;

import androidx.appcompat.app.AppCompatActivity;
import com.firebase.ui.auth.AuthUI;

public class HelperActivityBase extends AppCompatActivity {
    public AuthUI J1() {
        return AuthUI.getInstance();
    }
}
