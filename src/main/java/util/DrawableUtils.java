package util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import global.AppContext;

/** Drawable helpers for Java callers. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Tints the drawable (if any) with the color resource colorRes. */
    public static void setTint(int colorRes, Drawable drawable) {
        if (drawable != null) drawable.mutate().setTint(ContextCompat.getColor(AppContext.get(), colorRes));
    }
}
