package source

import com.belmetro.read.page.book.source.manage.BookSourceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A group row of the sources' group manager: the group is removed from its sources. */
class GroupActionBlock(private val viewModel: BookSourceViewModel, private val group: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.delGroup(group)
}
