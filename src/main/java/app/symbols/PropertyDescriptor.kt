package app.symbols

/** A property member. */
interface PropertyDescriptor : CallableMemberDescriptor {
    val name: String
}
