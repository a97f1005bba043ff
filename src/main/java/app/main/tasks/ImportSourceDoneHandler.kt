/*
 * After an import finishes, runs the source comparison through the model's execute; the argument
 * is ignored.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel

class ImportSourceDoneHandler(
    private val model: MainViewModel
) {
    fun handle(
        defaultValue: Any?,
    ) {
        model.execute {
            CompareSourcesTask(model).execute()
        }
    }
}
