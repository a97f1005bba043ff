/*
 * Compares each imported source with the stored source of the same url. It fills localSources and
 * needsUpdate index for index with importedSources, then posts the count.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.getAppDb

class CompareSourcesTask(private val model: MainViewModel) {
    fun execute() {
        for (bookSource in model.importedSources) {
            val localBookSource = getAppDb().bookSourceDao.getBookSource(bookSource.bookSourceUrl)
            model.localSources.add(localBookSource)
            // True when no local copy exists or it is older, e.g. local time 100 against imported
            // time 200.
            model.needsUpdate.add(
                localBookSource == null ||
                        localBookSource.lastUpdateTime < bookSource.lastUpdateTime
            )
        }
        model.sourceCount.postValue(model.importedSources.size)
    }
}
