package app.browser

import com.belmetro.read.page.document.HandleFileContract
import dialog.TitledValue

/** Asks the file picker for a folder, offering otherActions (such as a folder used before) too. */
class LaunchConfig(private val otherActions: ArrayList<TitledValue<Int>>) : (HandleFileContract.HandleFileParam) -> Unit {
    override fun invoke(param: HandleFileContract.HandleFileParam) {
        param.mode = HandleFileContract.DIR
        param.otherActions = otherActions
    }
}
