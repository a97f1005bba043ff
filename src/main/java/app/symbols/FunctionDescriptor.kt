package app.symbols

/** A function member (a property accessor here), with its modality, visibility and source. */
interface FunctionDescriptor : CallableMemberDescriptor {
    val modality: Any
    val visibility: Any
    val source: Any?
}
