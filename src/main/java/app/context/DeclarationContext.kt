/*
 * A receiver value for any declaration descriptor, with an explicit receiver type and an optional
 * parent receiver.
 */
package app.context

import app.descriptors.DeclarationDescriptor
import app.types.KotlinType

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    parent: ReceiverValue?,
) : AbstractReceiverValue(receiverType, parent) {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
