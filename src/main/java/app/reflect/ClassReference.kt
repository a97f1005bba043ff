package app.reflect

class ClassReference(
    override val javaClass: Class<*>,
    any: String?
) : ClassHolder {

    /**
     * Equality and hash depend only on javaClass; the string argument plays no part.
     */
    override fun equals(other: Any?): Boolean = (other is ClassReference && javaClass == other.javaClass)

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "$javaClass (Kotlin reflection is not available)"
}
