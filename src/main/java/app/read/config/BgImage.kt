/*
 * Sets up the background-image picker and the address alert, and imports an image into the reading
 * style. BgImagePickSetup puts the file picker in file mode with an extra address action, and
 * BgUrlInputSetup's OK hands the typed address to the dialog's importBgImage. BgImageImportTask
 * copies the image into filesDir/bg and returns the file's path, and BgImageImportDone makes such
 * a path the current style's background.
 */
package app.read.config

import android.net.Uri
import android.widget.EditText
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import com.belmetro.read.page.document.HandleFileContract
import com.google.android.gms.internal.ads.pg0
import com.jeremyliao.liveeventbus.LiveEventBus
import dialog.AlertDialogBuilder
import dialog.TitledValue
import http.HttpClients
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** The picker for a background image: a file, or an address typed in. */
open class BgImagePickSetup(private val dialog: BgTextConfigDialog) : (HandleFileContract.HandleFileParam) -> Unit {
    override fun invoke(param: HandleFileContract.HandleFileParam) {
        param.mode = HandleFileContract.FILE
        param.title = dialog.getString(com.belmetro.read.R.string.bg_image)
        // The extra action lets an address be typed instead of a file being chosen.
        param.otherActions = arrayListOf(TitledValue(BgTextConfigDialog.URL_INPUT, -1))
    }
}

/**
 * Same setup as BgImagePickSetup under another name.
 */
class BgImageLaunchConfig(dialog: BgTextConfigDialog) : BgImagePickSetup(dialog)

/** The address of a background image: OK imports it. */
class BgUrlInputSetup(private val dialog: BgTextConfigDialog) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        val edit = EditText(dialog.requireContext()).apply { hint = "http://" }
        builder.setCustomView(edit)
        // Trimmed first, so spaces around a pasted address stay out of the uri.
        builder.setOkButton { dialog.importBgImage(Uri.parse(edit.text.toString().trim())) }
        builder.setCancelButton { }
    }
}

/** Copies the image (a local uri, or an http one downloaded) into the app's bg folder; its path. */
class BgImageImportTask(private val dialog: BgTextConfigDialog, private val uri: Uri, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        val context = dialog.requireContext()
        // Only http and https are downloaded; any other scheme goes through the content resolver,
        // where a null stream throws.
        val bytes = if (uri.scheme == "http" || uri.scheme == "https") {
            pg0.d({ url(uri.toString()) }, 0, HttpClients.client()).bytes()
        } else {
            context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        }
        // Named after the uri's last path segment, or bg when there is none, so a later import
        // with the same name overwrites the earlier file.
        val file = File(context.filesDir, "bg/" + (uri.lastPathSegment ?: "bg").substringAfterLast('/'))
        // Creates the bg folder on the first import, since writeBytes needs it to exist.
        file.parentFile!!.mkdirs()
        file.writeBytes(bytes)
        return file.absolutePath
    }
}

/** The imported image becomes the style's background. */
class BgImageImportDone(private val dialog: BgTextConfigDialog, continuation: Continuation<*>?) :
    suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, path: String) {
        ReadBookConfig.durConfig.setCurBg(2, path)
        LiveEventBus.get<Boolean>("upConfig").post(false)
    }
}
