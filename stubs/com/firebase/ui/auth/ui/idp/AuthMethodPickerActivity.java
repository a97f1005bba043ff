// Stand-in for FirebaseUI's AuthMethodPickerActivity (the provider buttons' screen).
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class AuthMethodPickerActivity extends HelperActivityBase {
}
