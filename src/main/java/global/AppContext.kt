package global

import android.content.Context

/**
 * The application context, set once by NovelApp.onCreate.
 */
object AppContext {
    lateinit var appCtx: Context

    @JvmStatic
    fun get(): Context = appCtx

    @JvmStatic
    fun getContext(): Context = appCtx
}
