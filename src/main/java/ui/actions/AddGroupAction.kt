package ui.actions

import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores a new bookshelf group under the lowest free id bit, after the others in order. */
class AddGroupAction(private val groupName: String, private val cover: String?, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = appDb.bookGroupDao
        val used = dao.idsSum
        var id = 1L
        while (id and used != 0L) id = id shl 1
        dao.insert(BookGroup(id, groupName, cover, dao.maxOrder + 1))
    }
}

/** The group is stored: tell the dialog. */
class AddGroupCallback(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
