package types

import descriptors.TypeParameterDescriptor

/**
 * How a type is being used (a 1-based TypeUsage), the type parameters already visited on the way
 * (to stop at a cycle) and the type to fall back to.
 */
abstract class TypeAttributes(
    open val howThisTypeIsUsed: Int,
    open val visitedTypeParameters: Set<TypeParameterDescriptor>?,
    open val defaultType: SimpleType?
) {
    abstract fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeAttributes
}
