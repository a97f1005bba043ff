package app.context

import app.types.KotlinType

/** A receiver of the given type, keeping the receiver it was made from (null for an original). */
abstract class AbstractReceiverValue(
    override val type: KotlinType,
    val original: ReceiverValue?,
) : ReceiverValue
