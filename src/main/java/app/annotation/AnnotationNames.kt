package app.annotation

import app.names.FqName

/** Argument names of the annotations mapped here. */
object AnnotationNames {
    /** Kotlin's @Target argument: allowedTargets. */
    val TARGETS = FqName("allowedTargets")
}
