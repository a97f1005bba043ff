/*
 * Supplies an activity as context, held weakly so getContext returns null once the activity is
 * collected.
 */
package app.permission

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

class ActivityContextHolder(activity: AppCompatActivity) : ContextProvider {

    val activityRef = WeakReference<AppCompatActivity>(activity)

    override fun getContext(): Context? {
        return activityRef.get()
    }

}
