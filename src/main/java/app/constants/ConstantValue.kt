package app.constants

/** A compile-time constant an annotation argument holds. */
open class ConstantValue<T>(val value: T) {
    override fun toString() = value.toString()
}
