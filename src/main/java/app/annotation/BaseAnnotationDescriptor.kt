package app.annotation

import app.constants.ConstantValue
import app.javamodel.JavaAnnotation
import app.names.FqName
import app.resolve.LazyAnnotationContext

/** A Java annotation seen as a Kotlin one: its name and its arguments by name. */
abstract class BaseAnnotationDescriptor(
    val c: LazyAnnotationContext,
    annotation: JavaAnnotation,
    val fqName: FqName
) {
    /** The Java annotation's single (value) argument. */
    val argument: Any? = annotation.argument

    abstract val allValueArguments: Map<FqName, ConstantValue<*>>
}
