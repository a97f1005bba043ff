package typeusage

/** The names of the 1-based TypeUsage values: 1 SUPERTYPE, 2 COMMON; any other value gives "null". */
object TypeUsageNames {
    fun nameOf(usage: Int): String = when (usage) {
        1 -> "SUPERTYPE"
        2 -> "COMMON"
        else -> "null"
    }
}
