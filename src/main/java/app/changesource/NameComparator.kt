/*
 * Orders two strings by delegating to StringFormats.compare, for use as a Comparator.
 */
package app.changesource

import app.ui.StringFormats

object NameComparator : kotlin.jvm.functions.Function2<String, String, Int> {
    override fun invoke(p1: String, p2: String): Int {
        return StringFormats.compare(p1, p2)
    }
}
