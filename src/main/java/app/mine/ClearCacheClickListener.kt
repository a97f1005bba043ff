package app.mine

import android.content.DialogInterface
import android.os.Environment
import app.ui.dialog.ListDialog
import com.belmetro.read.R
import com.belmetro.read.page.main.my.MineFragment
import java.io.File

/**
 * The clear-cache list's OK, told each checked entry: 0 the app's cache, 1 the chapters kept of the
 * books, 2 the app's download folder.
 */
class ClearCacheClickListener(private val fragment: MineFragment) : ListDialog.OnItemClickListener {
    override fun onItemClick(dialog: DialogInterface, position: Int) {
        val context = fragment.requireContext()
        val dir = when (position) {
            0 -> context.cacheDir
            1 -> File(context.filesDir, "book_cache")
            else -> context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } ?: return
        dir.listFiles()?.forEach { it.deleteRecursively() }
        app.ui.ToastUtils.toastText(context, fragment.getString(R.string.clear_done))
    }
}
