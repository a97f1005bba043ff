package storage

import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** Saves book sources, a source with the same url replaced. */
object SourceStore {
    fun insert(vararg bookSource: BookSource) = appDb.bookSourceDao.insert(*bookSource)
}
