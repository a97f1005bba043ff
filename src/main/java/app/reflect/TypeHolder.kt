/*
 * Kotlin type that also exposes its underlying Java reflection Type.
 */
package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.KType

interface TypeHolder : KType {
    val javaType: Type
}
