package app.annotation

import app.constants.ConstantValue
import app.javamodel.JavaAnnotationInternal

/** Java's @Target element types as Kotlin's annotation targets. */
object TargetArgumentMapper {
    private val targets = mapOf(
        "PACKAGE" to emptyList(),
        "TYPE" to listOf("CLASS", "FILE"),
        "ANNOTATION_TYPE" to listOf("ANNOTATION_CLASS"),
        "TYPE_PARAMETER" to listOf("TYPE_PARAMETER"),
        "FIELD" to listOf("FIELD"),
        "LOCAL_VARIABLE" to listOf("LOCAL_VARIABLE"),
        "PARAMETER" to listOf("VALUE_PARAMETER"),
        "CONSTRUCTOR" to listOf("CONSTRUCTOR"),
        "METHOD" to listOf("FUNCTION", "PROPERTY_GETTER", "PROPERTY_SETTER"),
        "TYPE_USE" to listOf("TYPE"),
    )

    /** The Kotlin targets of the given element-type arguments, each once; unknown ones are left out. */
    fun mapArguments(arguments: List<Any?>): ConstantValue<List<String>> = ConstantValue(
        arguments.filterIsInstance<JavaAnnotationInternal>()
            .flatMap { targets[it.entryName].orEmpty() }
            .distinct()
    )
}
