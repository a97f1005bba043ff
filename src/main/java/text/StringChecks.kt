/*
 * Wraps Kotlin's isBlank for Java callers: true for empty or whitespace-only text.
 */
package text

object StringChecks {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
