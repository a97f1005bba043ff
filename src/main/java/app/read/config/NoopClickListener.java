package app.read.config;

import android.view.View;

/**
 * Has no state, so a single instance can serve any number of views.
 */
public final class NoopClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
