/*
 * Function type that also reports its arity, the number of parameters it takes.
 */
package app.reflect

interface FunctionWithArity<out R> : Function<R> {
    val arity: Int
}
