/*
 * Logs an import failure and posts its localized message, or an empty string when there is none,
 * to errorMessage.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import logging.ExceptionLogger

class ImportSourceErrorHandler(
    private val model: MainViewModel
) {
    fun handle(throwable: Throwable) {
        ExceptionLogger.log(throwable)
        model.errorMessage.postValue(throwable.localizedMessage ?: "")
    }
}
