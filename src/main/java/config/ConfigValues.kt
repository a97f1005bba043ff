package config

import java.util.concurrent.atomic.AtomicReference

/** The current configuration values, replaced as a whole. */
class ConfigValues(private val values: Map<String, Any?>) {
    fun value(): Map<String, Any?> = values

    companion object {
        @JvmField
        val instance = AtomicReference(ConfigValues(emptyMap()))
    }
}
