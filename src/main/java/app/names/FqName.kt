package app.names

/** A fully qualified name, e.g. "java.lang.annotation.Target". */
data class FqName(val name: String) {
    override fun toString() = name
}
