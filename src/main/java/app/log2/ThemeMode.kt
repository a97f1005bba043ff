/*
 * Defines five theme mode constants, from Dark and Light to EInk.
 */
package app.log2

/**
 * 主题模式
 */
enum class ThemeMode {
    Dark,
    Light,
    Auto,
    Transparent,
    EInk,
}
