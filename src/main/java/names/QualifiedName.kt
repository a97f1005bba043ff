package names

/** A dot-separated qualified name, e.g. "java.lang.Class". */
data class QualifiedName(val name: String) {
    override fun toString() = name
}
