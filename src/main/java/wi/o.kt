package wi

object o {
    @JvmStatic
    fun l(text: CharSequence): Boolean = text.isBlank()
}
