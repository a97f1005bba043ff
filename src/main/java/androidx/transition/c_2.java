/*
 * Static helper forwarding a visibility value to View.setTransitionVisibility on the given view.
 */
package androidx.transition;

import android.view.View;

public final class c_2 {
    public static void a(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
