/*
 * Copies a picked cover image into the cache as covers/<md5>.<extension> and passes the file's
 * absolute path to the edit screen. The hash is taken from a second stream opened on the uri,
 * while the copy reads the given stream. Any failure ends in a toast showing its message.
 */
package app.bookinfo.edit

import android.net.Uri
import cn.hutool.crypto.digest.DigestUtil
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import global.AppContext
import java.io.FileOutputStream
import java.io.InputStream
import app.ui.FileDoc
import app.ui.FileResolver
import app.ui.PrefsUtils
import app.ui.ToastUtils
import app.ui.UriUtils

class CoverImageCopier(
    private val activity: BookInfoEditActivity,
    private val uri: Uri
) : Function2<FileDoc, InputStream, Unit> {

    override fun invoke(fileDoc: FileDoc, inputStream: InputStream) {
        runCatching {
            inputStream.use { input ->
                // Get cache directory
                val cacheDir = PrefsUtils.getCacheDir(activity)

                // Get file extension
                val extension = fileDoc.name.substringAfterLast(".", fileDoc.name)

                // Calculate MD5 of image
                val md5 = UriUtils.openInputStream(activity, uri).getOrThrow().use { inputS ->
                    DigestUtil.digester("MD5").digestHex(inputS)
                }

                // Copy file
                val file = FileResolver.resolve(cacheDir, "covers/${md5}.${extension}")
                // A name without a dot yields the whole name as the extension. The same content
                // and extension reuse one file, which is overwritten.
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var byteCount: Int
                    // Reads until -1 marks the end of the stream.
                    while (input.read(buffer).also { byteCount = it } != -1) {
                        output.write(buffer, 0, byteCount)
                    }
                }

                // Update UI
                activity.setCoverPath(file.absolutePath)
            }
        }.onFailure {
            ToastUtils.show(AppContext.get(), it.localizedMessage)
        }
    }
}
