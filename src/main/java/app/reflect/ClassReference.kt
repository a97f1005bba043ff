/*
 * Wraps a Java Class as a declaration container without Kotlin reflection. Equality and hash code
 * depend only on javaClass.
 */
package app.reflect

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

class ClassReference(
    override val javaClass: Class<*>,
    any: String?
) : ClassHolder {

    /**
     * Listing members always throws, since reflection is not available here.
     */
    override val members: Collection<KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean = (other is ClassReference && javaClass == other.javaClass)

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "$javaClass (Kotlin reflection is not available)"
}
