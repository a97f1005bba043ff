/*
 * Declaration container that also exposes its Java Class object.
 */
package app.reflect

import kotlin.reflect.KDeclarationContainer

interface ClassHolder : KDeclarationContainer {
    val javaClass: Class<*>
}
