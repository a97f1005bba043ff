package app.ui

import android.content.res.Configuration
import android.content.res.Resources

/** The system's own resources, unaffected by the app's language and font-scale settings. */
object SystemResources {
    val configuration: Configuration get() = Resources.getSystem().configuration
}
