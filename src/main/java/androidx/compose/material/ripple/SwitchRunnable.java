/*
 * Packs four deferred actions into one Runnable type: the constructor stores a target and a kind
 * code, and run() casts the target to the type that kind needs and makes one call on it. A target
 * of the wrong type for its kind fails with ClassCastException only when run.
 */
package androidx.compose.material.ripple;

import android.content.Context;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.profileinstaller.ProfileInstaller;

// Runs one of several deferred actions, chosen by kind, on the stored target.
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RippleHostView) target).removeRipple();
                return;
            case 1:
                ((AndroidComposeView) target).runAndClearPendingCallbacks();
                return;
            case 2:
                ((ContentLoadingProgressBar) target).hide();
                return;
            // Kinds other than 0 to 2, negatives included, land here.
            default:
                ProfileInstaller.writeProfile((Context) target);
                return;
        }
    }
}
