package types

import descriptors.ClassifierDescriptor

/** A type: its constructor and its type arguments. */
interface KotlinType {
    val constructor: TypeConstructor
    val arguments: List<KotlinType>
}

interface TypeConstructor {
    val supertypes: Collection<KotlinType>
    val declarationDescriptor: ClassifierDescriptor?
}
