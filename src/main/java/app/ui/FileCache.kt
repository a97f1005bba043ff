package app.ui

import global.AppContext
import java.io.File

/** Small texts kept as files under the app's cache folder, by key. */
class FileCache private constructor(private val dir: File) {

    fun put(key: String, value: String) {
        dir.mkdirs()
        File(dir, key).writeText(value)
    }

    fun getAsString(key: String): String? = File(dir, key).takeIf { it.isFile }?.readText()

    fun remove(key: String): Boolean = File(dir, key).delete()

    companion object {
        @JvmStatic
        fun get(): FileCache = FileCache(File(AppContext.get().cacheDir, "fileCache"))

        /** get() as Java calls it with its defaults (name, mask). */
        @JvmStatic
        fun get(name: String?, mask: Int): FileCache = get()
    }
}
