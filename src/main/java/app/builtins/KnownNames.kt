package app.builtins

import app.names.FqName

/** Names the compiler knows by heart. */
object KnownNames {
    object Annotations {
        /** Java's @Target. */
        val TARGET = FqName("java.lang.annotation.Target")
    }
}
