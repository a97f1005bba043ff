package app.changesource

import kotlinx.coroutines.flow.conflate

import kotlinx.coroutines.delay
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog
import com.belmetro.read.sql.entities.SearchBook

import kotlinx.coroutines.flow.FlowCollector

class ChangeSourceInitCoroutine(
    private val adapter: ChangeChapterSourceDialog
) {

    class SourceListCollector(
        private val adapter: ChangeChapterSourceDialog
    ) : FlowCollector<Any?> {

        override suspend fun emit(
            value: Any?
        ) {
            // Unchecked cast: the flow must emit List<SearchBook>, or this throws
            // ClassCastException.
            val list = value as List<SearchBook>
            adapter.adapter.setItems(list)
            delay(1000L)
        }
    }

    suspend fun collectSources() {
        val flow = adapter.viewModel.searchDataFlow.conflate()
        // Suspends while the flow keeps emitting, and each list replaces the adapter items.
        flow.collect(SourceListCollector(adapter))
    }
}
