/*
 * Marks receiver values that also expose a class descriptor.
 */
package app.context

import app.descriptors.ClassDescriptor

interface ClassDescriptorOwner : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
