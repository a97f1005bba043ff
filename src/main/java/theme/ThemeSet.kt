package theme

/** A set of themes; Theme is one of them. */
interface ThemeSet {
    interface Theme
}
