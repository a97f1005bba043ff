/*
 * Collects the view model's data flow into the activity UI. conflate keeps only the latest list
 * while the collector is busy.
 */
package app.remotebook

import kotlinx.coroutines.flow.conflate
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity

suspend fun initDataCoroutine(activity: RemoteBookActivity) {
    val dataFlow = activity.viewModel.dataFlow
    val conflatedFlow = dataFlow.conflate()
    conflatedFlow.collect(InitDataCollector(activity))
}
