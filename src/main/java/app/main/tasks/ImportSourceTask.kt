/*
 * Imports book sources from pasted text, choosing a path by the trimmed text's shape: JSON object,
 * JSON array or absolute url. Urls go to MainViewModel.importSourceUrl, parsed sources are
 * appended to model.importedSources, and any other text throws an AppException with the
 * wrong-format message.
 */
package app.main.tasks

import app.error.AppException
import app.ui.StringFormats
import com.jayway.jsonpath.JsonPath
import com.belmetro.read.R
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.entities.BookSource
import storage.SourceStore

class ImportSourceTask(
    private val text: String,
    private val model: MainViewModel
) {
    suspend fun execute() {
        val trimmed = text.trim()

        when {
            StringFormats.isJsonObject(trimmed) -> {
                // A JSON object is either a list of source urls or a single source
                kotlin.runCatching {
                    JsonPath.parse(trimmed).read<List<String>>("$.sourceUrls")
                }.onSuccess { json ->
                    for (url in json) {
                        MainViewModel.importSourceUrl(url, model)
                    }
                }.onFailure {
                    // Reached when sourceUrls cannot be read as a string list, and a parse failure
                    // here is rethrown.
                    val source = BookSource.fromJson(trimmed).getOrThrow()
                    model.importedSources.add(source)
                }
            }
            StringFormats.isJsonArray(trimmed) -> {
                val sources =
                    BookSource.fromJsonArray(trimmed).getOrThrow()
                model.importedSources.addAll(sources)
                // Only this branch writes to SourceStore, and it inserts the whole importedSources
                // list.
                SourceStore.insert(*model.importedSources.toTypedArray<BookSource>())
            }
            StringFormats.isAbsUrl(trimmed) -> {
                MainViewModel.importSourceUrl(trimmed, model)
            }
            else -> {
                throw AppException(model.context.getString(R.string.wrong_format))
            }
        }
    }
}
