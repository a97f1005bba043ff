// Stand-in for FirebaseUI's SubmitConfirmationCodeFragment: d the verification handler, e the phone
// number, b/c the countdown's handler and runnable, h the resend link, i the countdown text, j the
// code field, k the milliseconds left.
package com.firebase.ui.auth.ui.phone;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class SubmitConfirmationCodeFragment extends Fragment {
    public final Handler b = new Handler(Looper.getMainLooper());
    public Runnable c = () -> { };
    public PhoneNumberVerificationHandler d = new PhoneNumberVerificationHandler();
    public String e;
    public View h;
    public TextView i;
    public EditText j;
    public long k;
}
