package wf

object y_2 {
    /** joinToString; null prefix, postfix or transform take the defaults (mask kept for callers). */
    @JvmStatic
    fun <T> i0(
        items: Iterable<T>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        mask: Int,
    ): String = items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}
