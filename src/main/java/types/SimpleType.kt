package types

/** A type that is not flexible: one constructor with its arguments. */
interface SimpleType : KotlinType
