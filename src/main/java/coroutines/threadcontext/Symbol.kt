/*
 * Named marker; `Symbol("X").toString()` gives "<X>".
 */
package coroutines.threadcontext

class Symbol(val name: String) {
    override fun toString(): String = "<$name>"
}
