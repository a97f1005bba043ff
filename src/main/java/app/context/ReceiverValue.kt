package app.context

import app.types.KotlinType

/** A receiver (this) in the compiler's model, with its type. */
interface ReceiverValue {
    val type: KotlinType
}
