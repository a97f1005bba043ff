/*
 * A Function0 subtype, so instances can be called like zero-argument functions.
 */
package app.coroutine

interface Producer<T> : Function0<T>
