/*
 * Wraps a class descriptor as a receiver value whose type is always the class's default type.
 */
package app.context

import app.descriptors.ClassDescriptor
import app.descriptors.impl.BaseClassDescriptor
import app.types.KotlinType

class ClassTypeContext(classDescriptor: BaseClassDescriptor) :
    ReceiverValue,
    ClassDescriptorOwner {

    override val classDescriptor: ClassDescriptor = classDescriptor

    val declarationDescriptor: ClassDescriptor = classDescriptor

    /**
     * Equal only to another ClassTypeContext with an equal descriptor; hashCode uses the same
     * descriptor, which keeps the two consistent.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassTypeContext)?.classDescriptor

    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString() = "Class{${classDescriptor.defaultType}}"
}
