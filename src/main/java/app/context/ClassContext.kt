/*
 * A receiver value for a class descriptor with no parent, printing as type then descriptor.
 */
package app.context

import app.descriptors.ClassDescriptor
import app.types.KotlinType

class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
) : AbstractReceiverValue(receiverType, null) {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
