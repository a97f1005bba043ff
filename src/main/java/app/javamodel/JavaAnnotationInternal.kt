package app.javamodel

/** An enum-constant argument of a Java annotation, e.g. ElementType.METHOD (entryName "METHOD"). */
interface JavaAnnotationInternal {
    val entryName: String?
}
