/*
 * Implements Lockable by delegating to a Lock, a ReentrantLock by default; subclasses can override
 * only lock.
 */
package app.coroutine

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DefaultLock(val lock: Lock) : Lockable {
    constructor() : this(ReentrantLock())

    override fun lock() = lock.lock()

    final override fun unlock() = lock.unlock()
}
