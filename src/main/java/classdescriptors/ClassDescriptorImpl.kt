package classdescriptors

/** The static member scope of a class loaded from Java code. */
open class ClassDescriptorImpl
