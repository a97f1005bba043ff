package app.types

/** A type in the compiler's model, as receivers and descriptors hand it on. */
abstract class KotlinType
