/*
 * Saves a web image to a user-chosen location. saveImage gets the bytes through fetchImageBytes
 * inside execute, then writes them through the Storage Access Framework for a content-scheme tree
 * path, or to a plain file otherwise; its handlers report the result in a toast.
 */
package com.belmetro.read.page.browser

import android.app.Application
import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil
import androidx.documentfile.provider.DocumentFile
import com.google.android.gms.internal.ads.pg0
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.constant.AppConst
import http.HttpClients
import java.io.File
import java.util.Date
import requests.ImageRequest
import app.ui.DocumentWriter
import app.ui.FileResolver
import app.ui.StringFormats
import app.ui.toastOnUi

class WebViewModel(application: Application) : BaseViewModel(application) {

    var webPicUrl: String? = null

    var isSaving: Boolean = false

    var lastSavePath: String = ""

    val requestHeaders = HashMap<String, String>()

    var lastImageUrl = ""


    /**
     * Decodes the Base64 part of a data url, or downloads any other url.
     */
    private suspend fun fetchImageBytes(webPic: String): ByteArray? {
        // A valid URL is downloaded; anything else is treated as a data URL whose Base64 payload
        // is the second comma-separated piece, so "data:image/png;base64,AAAA" decodes "AAAA".
        return if (URLUtil.isValidUrl(webPic)) {
            val client = HttpClients.client()
            pg0.d(ImageRequest(webPic), 0, client).bytes()
        } else {
            Base64.decode(webPic.split(",").toTypedArray()[1], Base64.DEFAULT)
        }
    }

    fun saveImage(webPic: String?, path: String) {
        // A null image returns silently, with no toast.
        webPic ?: return
        execute {
            // Named by the current time plus ".jpg", whatever the actual image format is.
            val fileName = AppConst.fileNameFormat.format(Date(System.currentTimeMillis())) + ".jpg"
            val byteArray = fetchImageBytes(webPic)
            var picSaved = false

            if (byteArray != null) {
                if (StringFormats.isContentScheme(path)) {
                    val uri = Uri.parse(path)
                    val doc = DocumentFile.fromTreeUri(context, uri)
                    if (doc != null) {
                        // A same-named document is reused; otherwise one is created with an empty
                        // MIME type.
                        val file = doc.findFile(fileName) ?: doc.createFile("", fileName)
                        if (file != null) {
                            DocumentWriter.write(file, context, byteArray)
                            picSaved = true
                        }
                    }
                } else {
                    FileResolver.resolve(File(path), fileName).writeBytes(byteArray)
                    picSaved = true
                }
            }
            // Throwing when nothing was written sends each case that saved nothing to the error
            // toast rather than the success one.
            if (picSaved) {
                return@execute
            }else{
                throw Throwable("NULL")
            }

        }.onError {
            context.toastOnUi("保存图片失败:${it.localizedMessage}")
        }.onSuccess {
            context.toastOnUi("保存成功")
        }

    }


}
