package reflect

/** A dialog's fragment tag from its class: the class's simple name, the same for every dialog of it. */
object TagResolver {
    @JvmStatic
    fun resolve(cls: Class<*>) = ClassTag(cls)

    class ClassTag(private val cls: Class<*>) {
        fun tag(): String = cls.simpleName
    }
}
