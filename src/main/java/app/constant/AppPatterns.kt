package app.constant

object AppPatterns {
    /** The names of the book files the local import lists. */
    val bookFileRegex = Regex(".*\\.(txt|epub|umd|pdf|mobi|azw3|azw)", RegexOption.IGNORE_CASE)
}
