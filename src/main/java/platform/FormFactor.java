package platform;

import android.content.Context;

/** The kind of device the app runs on, as a short name. */
public final class FormFactor {
    public interface Provider {
        String getFormFactor(Context context);
    }
}
