/*
 * Gives a context on demand, or null once it is unavailable.
 */
package app.permission

import android.content.Context

interface ContextProvider {
    fun getContext(): Context?
}
