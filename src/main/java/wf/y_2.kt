package wf

object y_2 {
    @JvmStatic
    fun <T> A0(items: Iterable<T>, count: Int): List<T> = items.take(count)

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

    @JvmStatic
    fun <T> s0(items: Collection<T>, element: T): List<T> = items + element

    @JvmStatic
    fun <T> D0(items: Iterable<T>): List<T> = items.toList()
}
