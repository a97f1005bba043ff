package app.ui

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The one Gson the app reads and writes its JSON with. */
object GsonHolder {
    @JvmField
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun getGson(): Gson = gson
}
