package javatypes

/** A type as a Java declaration writes it; raw when a generic class is used without arguments. */
interface JavaType {
    val isRaw: Boolean
}
