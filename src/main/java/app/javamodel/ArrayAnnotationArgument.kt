package app.javamodel

/** An array argument of a Java annotation, e.g. {ElementType.FIELD, ElementType.METHOD}. */
interface ArrayAnnotationArgument {
    fun getElements(): List<Any?>
}
