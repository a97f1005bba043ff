package app.book.importer

import messages.ErrorToast
import com.belmetro.read.page.book.import_.local.ImportBookViewModel

class LoadDocErrorLambda(
    private val viewModel: ImportBookViewModel,
) {
    /**
     * The message text and the throwable's localized message are passed separately to
     * ErrorToast.show along with the context.
     */
    fun invokeSuspend(it: Throwable) {
        ErrorToast.show("获取文件列表出错\n", it.localizedMessage, viewModel.context)
    }
}
