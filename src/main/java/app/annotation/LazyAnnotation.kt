/*
 * Represents a Java target annotation whose value arguments are derived from its argument by
 * TargetArgumentMapper.
 */
package app.annotation

import app.builtins.KnownNames
import app.constants.ConstantValue
import app.flow.getValue
import app.javamodel.ArrayAnnotationArgument
import app.javamodel.JavaAnnotation
import app.javamodel.JavaAnnotationInternal
import app.names.FqName
import app.resolve.LazyAnnotationContext

class LazyAnnotation(
    annotation: JavaAnnotation,
    c: LazyAnnotationContext
) : BaseAnnotationDescriptor(c, annotation, KnownNames.Annotations.TARGET) {

    // Computed once on first access from the annotation's argument.
    override val allValueArguments: Map<FqName, ConstantValue<*>> by c.components.storageManager.createLazyValue {
        // Arrays map each element; a nested annotation is mapped as a one-element list; anything
        // else gives null.
        val mapped = when (val arg = argument) {
            is ArrayAnnotationArgument ->
                TargetArgumentMapper.mapArguments(arg.getElements())
            is JavaAnnotationInternal ->
                TargetArgumentMapper.mapArguments(listOf(arg))
            else -> null
        }

        // Null yields an empty map, else a single TARGETS entry.
        mapped?.let { mapOf(AnnotationNames.TARGETS to it) } ?: mapOf()
    }
}
