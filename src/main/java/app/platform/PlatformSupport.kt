package app.platform

/** Platform-dependent behaviour; this base form suits platforms without Throwable.addSuppressed. */
open class PlatformSupport {
    /** Such a platform can't record a suppressed exception, so it is dropped. */
    open fun suppress(thrown: Throwable, suppressed: Throwable) {}
}
