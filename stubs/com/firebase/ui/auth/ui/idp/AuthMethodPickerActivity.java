// Stand-in for FirebaseUI's AuthMethodPickerActivity (the provider buttons' screen): g its class marker.
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class AuthMethodPickerActivity extends HelperActivityBase {
    public static int g;
}
