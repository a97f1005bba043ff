package wi

object s {
    @JvmStatic
    fun a0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun Q(text: CharSequence, prefix: String): Boolean = text.startsWith(prefix)
}
