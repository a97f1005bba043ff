// Stand-in for FirebaseUI Auth's R: its strings used here (the no-connection notice, the resend
// countdown) are the app's own.
package com.firebase.ui.auth;

public final class R {
    public static final class string {
        public static final int fui_no_internet = com.belmetro.read.R.string.fui_no_internet;
        public static final int fui_resend_code_in = com.belmetro.read.R.string.fui_resend_code_in;
    }
}
