// Stand-in for FirebaseUI's CheckPhoneNumberFragment: i the number's input layout, u0 verifies the
// number typed (the stand-in counts the requests; no phone service stands behind it).
package com.firebase.ui.auth.ui.phone;

import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;

public class CheckPhoneNumberFragment extends Fragment {
    public TextInputLayout i;
    public int verifyRequests;

    public void u0() {
        verifyRequests++;
    }
}
