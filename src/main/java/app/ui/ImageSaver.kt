package app.ui

import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil
import androidx.documentfile.provider.DocumentFile
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.constant.AppConst
import com.google.android.gms.internal.ads.pg0
import http.HttpClients
import requests.ImageRequest
import java.io.File
import java.util.Date

/**
 * Saves the image src (a data url, a web url or a local file) into the folder uri (a document tree
 * or a plain path) under a time-stamped name; a toast tells the outcome.
 */
fun BaseViewModel.saveImageTo(uri: Uri, src: String?) {
    src ?: return
    execute {
        val bytes = when {
            src.startsWith("data:") -> Base64.decode(src.substringAfter(","), Base64.DEFAULT)
            URLUtil.isValidUrl(src) -> pg0.d(ImageRequest(src), 0, HttpClients.client()).bytes()
            else -> File(src).readBytes()
        }
        val name = AppConst.fileNameFormat.format(Date()) + ".jpg"
        if (uri.scheme == "content") {
            val dir = DocumentFile.fromTreeUri(context, uri) ?: error("NULL")
            DocumentWriter.write(dir.findFile(name) ?: dir.createFile("", name) ?: error("NULL"), context, bytes)
        } else {
            FileResolver.resolve(File(uri.path ?: uri.toString()), name).writeBytes(bytes)
        }
    }.onError { context.toastOnUi("保存图片失败:${it.localizedMessage}") }
        .onSuccess { context.toastOnUi("保存成功") }
}
