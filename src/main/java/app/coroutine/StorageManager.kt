package app.coroutine

/**
 * Lazy values computed once under one lock. A value whose computation reaches itself again asks
 * createResult what to hand out; by default that is an error.
 */
open class StorageManager(val lock: Lockable = DefaultLock()) {

    /** A value computed on first use, under this manager's lock. */
    fun <T> createLazyValue(computation: () -> T): LazyValue<T> = LazyValue(this, computation)

    /** A computation with the key it is cached under. */
    class KeyedComputation<K, V>(val key: K, @JvmField val computation: () -> V)

    /** What a recursing value hands out: value, unless fallThrough says to compute again. */
    class ComputationResult<T>(val value: T, val fallThrough: Boolean)

    open class LazyValue<T>(private val storageManager: StorageManager, private val computation: () -> T) : () -> T {
        private var state: Any? = NotComputed

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): T {
            storageManager.lock.lock()
            try {
                if (state === Computing) {
                    val result = createResult(false)
                    if (!result.fallThrough) return result.value
                } else if (state !== NotComputed) {
                    return state as T
                }
                state = Computing
                try {
                    val value = computation()
                    state = value
                    return value
                } catch (e: Throwable) {
                    if (state === Computing) state = NotComputed
                    throw e
                }
            } finally {
                storageManager.lock.unlock()
            }
        }

        protected open fun createResult(firstTime: Boolean): ComputationResult<T> =
            throw IllegalStateException("Recursion detected in a lazy value")
    }

    private object NotComputed
    private object Computing
}
