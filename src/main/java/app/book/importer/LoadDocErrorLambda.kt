package app.book.importer

import androidx.camera.core.j0_2
import com.belmetro.read.page.book.import_.local.ImportBookViewModel

class LoadDocErrorLambda(
    private val viewModel: ImportBookViewModel,
) {
    /**
     * The message text and the throwable's localized message are passed separately to j0_2.b along
     * with the context.
     */
    fun invokeSuspend(it: Throwable) {
        j0_2.b("获取文件列表出错\n", it.localizedMessage, viewModel.context)
    }
}
