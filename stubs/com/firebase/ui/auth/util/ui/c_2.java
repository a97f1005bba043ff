// Stand-in for FirebaseUI's ImeHelper.DonePressedListener under its short name: k1 is told that the
// keyboard's done action was pressed.
package com.firebase.ui.auth.util.ui;

public interface c_2 {
    void k1();
}
