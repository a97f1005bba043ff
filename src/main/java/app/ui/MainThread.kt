/*
 * Runs an action on the main thread: directly when the caller is already on it, otherwise posted
 * through a lazily created main-looper Handler, so it runs later and the call returns at once.
 */
package app.ui

import android.os.Handler
import android.os.Looper

class MainThread {
  private object MainHandlerFactory : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
  }

  companion object MainThreadRunner {
    val mainHandler by lazy(MainHandlerFactory)

    fun runOnMain(action: () -> Unit) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        action.invoke()
      } else {
        mainHandler.postDelayed({
          action()
        }, 0)
      }
    }
  }
}
