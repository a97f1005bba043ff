/*
 * A Function1 subtype, so instances can be called like one-argument functions.
 */
package app.coroutine

interface ResultProcessor<P, R> : Function1<P, R>
