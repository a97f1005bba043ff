package app.javamodel

/** An annotation on a Java declaration; argument is its single (value) argument, if any. */
interface JavaAnnotation {
    val argument: Any?
}
