/*
 * Each method builds the same chain: execute runs a work object, onSuccess passes its result to a
 * handler that wraps the caller's callback, and onError passes the failure to a handler that holds
 * this view model. The two differ only in their work object and in what the callback gets: a
 * String after an upload, a Uri after a save.
 */
package com.belmetro.read.page.document

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.document.io.SaveToLocalCoroutine
import app.document.io.SaveToLocalErrorHandler
import app.document.io.SaveToLocalSuccessHandler
import app.document.io.UploadCoroutine
import app.document.io.UploadErrorHandler
import app.document.io.UploadSuccessHandler
import com.belmetro.read.base.BaseViewModel

/** Saves a file to a chosen folder, or uploads it; failures are posted to errorMessage. */
class HandleFileViewModel(application: Application) : BaseViewModel(application) {

    val errorMessage = MutableLiveData<String?>()

    fun upload(fileName: String, file: Any, contentType: String, success: (String) -> Unit) {
        execute(block = UploadCoroutine(fileName, file, contentType))
            .onSuccess(block = UploadSuccessHandler(success))
            .onError(block = UploadErrorHandler(this))
    }

    fun saveToLocal(uri: Uri, fileName: String, data: Any, success: (Uri) -> Unit) {
        execute(block = SaveToLocalCoroutine(data, uri, this, fileName))
            .onSuccess(block = SaveToLocalSuccessHandler(success))
            .onError(block = SaveToLocalErrorHandler(this))
    }
}
