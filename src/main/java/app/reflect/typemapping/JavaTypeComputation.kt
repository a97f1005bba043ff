package app.reflect.typemapping

import descriptors.TypeParameterDescriptor
import javatypes.JavaType
import types.KotlinType
import types.TypeConstructor

/**
 * Lazily resolves the type of a type parameter, using the constructor's default type
 * and the raw flag of the Java type.
 */
class JavaTypeComputation(
    private val mapper: JavaTypeMapper,
    private val parameter: TypeParameterDescriptor,
    private val attr: JavaTypeAttributes,
    private val constructor: TypeConstructor,
    private val javaType: JavaType
) : () -> KotlinType {

    override fun invoke(): KotlinType {
        val resolver = mapper.typeResolver
        // defaultType comes from the constructor's outer type and is null without a declaration
        // descriptor.
        val nestedAttr = attr
            .copy(defaultType = constructor.declarationDescriptor?.outerType)
            .copy(isRaw = javaType.isRaw)

        return resolver.resolve(parameter, nestedAttr)
    }
}
