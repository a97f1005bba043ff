package descriptors

/** A type parameter of a class or function. */
interface TypeParameterDescriptor : ClassifierDescriptor
