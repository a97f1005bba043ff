package builtins

import descriptors.ClassDescriptor
import types.KotlinType

/** The built-in types of a module. */
class BuiltInTypes {
    /** The element type of an array type (its one type argument). */
    fun getArrayElementType(arrayType: KotlinType): KotlinType = arrayType.arguments.single()

    companion object {
        /** Whether the type is the root class Any. */
        @JvmStatic
        fun isAny(type: KotlinType): Boolean {
            val descriptor = type.constructor.declarationDescriptor
            return descriptor is ClassDescriptor && descriptor.name == "Any" && descriptor.containingDeclaration?.name == "kotlin"
        }
    }
}
