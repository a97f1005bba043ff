package app.symbols

/** A function or property member of a class. */
interface CallableMemberDescriptor {
    /** How the member came to be: DECLARATION is written in the class itself. */
    enum class Kind { DECLARATION }
}
