package tracker

import android.app.Activity
import java.lang.ref.WeakReference

/** The activities alive now, oldest first; each screen takes itself off when destroyed. */
object ActivityTracker {
    private val activities = mutableListOf<WeakReference<Activity>>()

    @JvmStatic
    fun onCreated(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    @JvmStatic
    fun onDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }
}
