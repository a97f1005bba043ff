package settings

/** Something that offers a settings value and its zero and automatic values. */
interface SettingsProvider {
    val settings: Any
    val zeroValue: Int
    val autoValue: Int
}

/** The settings providers known to the app. */
object SettingsRegistry {
    @JvmStatic
    val entries: MutableList<SettingsProvider> = ArrayList()
}
