package coroutines.threadcontext

/**
 * Number of available processors from [Runtime.availableProcessors].
 */
object ProcessorInfo {
    /**
     * Read once on first access, so later changes in the processor count are not seen.
     */
    @JvmField
    val AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors()
}
