package app.ui

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable in place with one color. */
fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)
