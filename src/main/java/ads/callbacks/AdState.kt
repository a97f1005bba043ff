/*
 * Holds a global ad-enabled flag and an optional completion callback.
 */
package ads.callbacks

object AdState {
    var adEnabled = false
    var adCallback : AdCallback?= null

    interface AdCallback{
        fun onFinished()
    }
}
