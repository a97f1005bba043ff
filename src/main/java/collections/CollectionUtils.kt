package collections

object CollectionUtils {
    /** The collection's size, or default for an iterable of unknown size. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}
