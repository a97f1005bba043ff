package app.suppress

import app.platform.PlatformSupport

/**
 * Strategy for attaching suppressed exceptions.
 *
 * The implementation calls [Throwable.addSuppressed] when the runtime SDK is
 * compatible, otherwise delegating to the base [PlatformSupport] behavior.
 */
open class SuppressedExceptionStrategy : PlatformSupport() {
    /**
     * Final so subclasses cannot bypass the SDK check.
     */
    final override fun suppress(thrown: Throwable, suppressed: Throwable) {
        val sdkInt = BuildVersion.sdkInt
        // Throwable#addSuppressed is used from SDK 19 on, or when the SDK level is unknown.
        if (sdkInt == null || sdkInt >= 19) {
            thrown.addSuppressed(suppressed)
        } else {
            super.suppress(thrown, suppressed)
        }
    }

    object BuildVersion {

        /**
         * Evaluated once when BuildVersion is first loaded; non-positive levels become null.
         */
        @JvmField
        val sdkInt: Int? =
            // Read Build.VERSION.SDK_INT via reflection.
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                // as? yields null when the field value is not an Int.
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                // Any exceptions thrown (declared or unknown runtime exceptions)
                // by the reflection calls will be handled by this general
                // handler.
                null
            }?.takeIf { it > 0 }
    }
}
