/*
 * Abstracts a lock as two methods, lock and unlock, with no return values.
 */
package app.coroutine

interface Lockable {
    fun lock()
    fun unlock()
}
