package coroutines.threadcontext

object DebugNames {
    @JvmField
    val NONE: Int = 0

    init {
        // Resolves both class names, falling back to the default names when lookup fails
        val firstFrame: String? = try {
            Class.forName("bg.a").canonicalName
        } catch (e: Throwable) {
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
        }
        val coreCoroutine: String? = try {
            DebugNames::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlinx.coroutines.internal.StackTraceRecoveryKt"
        }
    }
}
