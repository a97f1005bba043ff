/*
 * Marks receiver values that also expose an explicit receiver type.
 */
package app.context

import app.types.KotlinType

interface ReceiverTypeOwner : ReceiverValue {
    val receiverType: KotlinType
}
