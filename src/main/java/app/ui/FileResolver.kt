package app.ui

import java.io.File

/** The file called name in dir, made (with its folders) if it does not exist. */
object FileResolver {
    @JvmStatic
    fun resolve(dir: File, name: String): File {
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        return file
    }
}
