package app.ui

/** Checks on the shape of texts the app is given to import or open. */
object StringFormats {
    @JvmStatic
    fun isJsonObject(text: String?): Boolean = text?.trim()?.let { it.startsWith("{") && it.endsWith("}") } == true

    @JvmStatic
    fun isJsonArray(text: String?): Boolean = text?.trim()?.let { it.startsWith("[") && it.endsWith("]") } == true

    /** An absolute http(s) address. */
    @JvmStatic
    fun isAbsUrl(text: String?): Boolean =
        text?.trim()?.let { it.startsWith("http://", true) || it.startsWith("https://", true) } == true

    @JvmStatic
    fun isContentScheme(text: String?): Boolean = text?.startsWith("content://") == true

    /** Orders two texts as people read them: case ignored, null first. */
    @JvmStatic
    fun compare(a: String?, b: String?): Int = String.CASE_INSENSITIVE_ORDER.compare(a ?: "", b ?: "")
}
