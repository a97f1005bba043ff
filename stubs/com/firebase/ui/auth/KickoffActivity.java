// Stand-in for FirebaseUI's KickoffActivity (not served): the sign-in flow's first screen; I1 is its
// finish with a result.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;

public class KickoffActivity extends Activity {
    public void I1(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
