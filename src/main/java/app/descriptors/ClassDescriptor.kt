package app.descriptors

import app.types.KotlinType

/** A class declaration; its default type is the class with its own type parameters. */
interface ClassDescriptor : DeclarationDescriptor {
    val defaultType: KotlinType
}
