package app.reflect.typemapping

import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.SimpleType

/** Maps Java types to Kotlin types; its resolver gives a type parameter's type under the given attributes. */
interface JavaTypeMapper {
    val typeResolver: TypeParameterResolver

    interface TypeParameterResolver {
        fun resolve(parameter: TypeParameterDescriptor, attributes: JavaTypeAttributes): KotlinType
    }
}

/** A classifier's own default type, when it is a class with a simple one. */
val ClassifierDescriptor.outerType: SimpleType?
    get() = (this as? ClassDescriptor)?.defaultType as? SimpleType
