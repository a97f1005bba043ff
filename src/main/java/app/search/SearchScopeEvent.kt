package app.search

import com.belmetro.read.sql.entities.BookSource

/**
 * The scope of a book search: "" for all sources, group names joined by ",", or one source as
 * "name::url".
 */
class SearchScopeEvent(val scope: String) {
    constructor(source: BookSource) : this("${source.bookSourceName.replace(":", "")}::${source.bookSourceUrl}")

    /** Whether source is searched in this scope. */
    fun includes(source: BookSource): Boolean = when {
        scope.isEmpty() -> true
        scope.contains("::") -> scope.substringAfter("::") == source.bookSourceUrl
        else -> source.bookSourceGroup.orEmpty().split(",").any { it.trim() in scope.split(",") }
    }

    override fun toString() = scope
}
