package app.reflect.typemapping

import names.QualifiedName

/**
 * Qualified name of java.lang.Class.
 */
object JavaClassIds {
    /**
     * Created once, when JavaClassIds is first accessed, and shared after that.
     */
    val JAVA_LANG_CLASS_ID: QualifiedName = QualifiedName("java.lang.Class")
}
