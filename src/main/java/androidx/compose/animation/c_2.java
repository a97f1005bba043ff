package androidx.compose.animation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a dialog fragment tagged with its class's simple name (not part of Compose). */
public final class c_2 {
    public static void b(Class<?> type, DialogFragment dialog, FragmentManager manager) {
        dialog.show(manager, type.getSimpleName());
    }
}
