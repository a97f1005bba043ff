package app.descriptors.impl

import app.descriptors.ClassDescriptor

/** The common base of the model's class descriptors. */
abstract class BaseClassDescriptor : ClassDescriptor
