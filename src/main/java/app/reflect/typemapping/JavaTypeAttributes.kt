/*
 * Holds the settings that travel with a Java type during translation: how the type is used, its
 * flexibility, the raw and annotation-parameter flags, the type parameters already visited, and a
 * default type. All properties are vals, so withTypeParameter and withFlexibility return changed
 * copies and leave the receiver as it was, while equals, hashCode and toString are overridden
 * together.
 */
package app.reflect.typemapping

import androidx.camera.core.impl.utils.d
import com.airbnb.lottie.f0
import descriptors.TypeParameterDescriptor
import typeusage.TypeUsageNames
import types.SimpleType
import types.TypeAttributes

/**
 * Attributes attached to a Java type while it is translated.
 * Equality and hash code leave out the visited type parameters.
 */
data class JavaTypeAttributes(
    override val howThisTypeIsUsed: Int,
    val flexibility: Int = 1,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    override val defaultType: SimpleType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    override fun withTypeParameter(typeParameter: TypeParameterDescriptor): JavaTypeAttributes {
        // Adds typeParameter to the visited set, or starts a one-element set when there is none
        // yet: null gives {T}, {T} then gives {T, U}, and adding T again leaves {T}.
        val platformTypeParameters = visitedTypeParameters?.let { it + typeParameter }
            ?: setOf(typeParameter)
        return copy(visitedTypeParameters = platformTypeParameters)
    }

    fun withFlexibility(flexibility: Int): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        // Checks the same five fields that hashCode reads, so equal instances always get equal
        // hash codes.
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + f0.c(howThisTypeIsUsed)
        result += 31 * result + f0.c(flexibility)
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    /**
     * Also prints visitedTypeParameters, so two instances that are equal can still print
     * differently.
     */
    override fun toString(): String =
        "JavaTypeAttributes(howThisTypeIsUsed=${TypeUsageNames.nameOf(howThisTypeIsUsed)}" +
            ", flexibility=${d.c(flexibility)}, isRaw=$isRaw" +
            ", isForAnnotationParameter=$isForAnnotationParameter" +
            ", visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
}
