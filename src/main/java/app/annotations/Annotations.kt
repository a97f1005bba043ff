package app.annotations

/** The annotations on an element of the compiler's model; EMPTY for none. */
class Annotations private constructor() {
    companion object {
        val EMPTY = Annotations()
    }
}
