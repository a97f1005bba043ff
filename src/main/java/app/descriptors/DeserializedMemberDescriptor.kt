package app.descriptors

import app.annotations.Annotations
import app.symbols.CallableMemberDescriptor
import app.symbols.ClassDescriptor

/** A member read back from compiled metadata, with the attributes it was declared with. */
open class DeserializedMemberDescriptor(
    val ownerDescriptor: ClassDescriptor,
    val annotations: Annotations,
    val modality: Any,
    val visibility: Any,
    val isVar: Boolean,
    val name: String,
    val source: Any?,
    val original: DeserializedMemberDescriptor?,
    val kind: CallableMemberDescriptor.Kind,
    val isExternal: Boolean,
    val contextReceiverParametersCount: Int?,
)
