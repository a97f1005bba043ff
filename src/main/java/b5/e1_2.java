package b5;

import androidx.activity.result.ActivityResultLauncher;

public final class e1_2 {
    /** Launches a contract that takes no input. */
    public static <I> void l(ActivityResultLauncher<I> launcher) {
        launcher.launch(null);
    }
}
