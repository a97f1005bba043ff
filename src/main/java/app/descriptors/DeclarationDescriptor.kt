package app.descriptors

/** A declaration in the compiler's model. */
interface DeclarationDescriptor
