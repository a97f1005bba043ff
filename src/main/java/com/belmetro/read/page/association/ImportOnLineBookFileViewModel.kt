package com.belmetro.read.page.association

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.sql.entities.Book
import http.HttpClients
import okhttp3.Request
import java.io.File
import java.net.URLDecoder

/**
 * The book files a url offers, each as (url, file name, whether the shelf can read it), and the
 * import of one of them: downloaded into the app's books folder and added to the shelf.
 */
class ImportOnLineBookFileViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val allBookFiles = ArrayList<Triple<String, String, Boolean>>()
    val successLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()
    val savedBookLiveData = MutableLiveData<Book>()

    /** A url that names a file offers that one file. */
    fun initData(bookUrl: String?) {
        execute {
            val url = bookUrl ?: error("no bookUrl")
            val name = URLDecoder.decode(url.substringBefore('?').substringAfterLast('/'), "UTF-8")
            allBookFiles.clear()
            allBookFiles.add(Triple(url, name, name.endsWith(".txt", true)))
        }.onSuccess {
            successLiveData.postValue(allBookFiles.size)
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: it.toString())
        }
    }

    fun importBookFile(url: String, fileName: String) {
        execute {
            val file = File(context.filesDir, "books/$fileName")
            file.parentFile!!.mkdirs()
            HttpClients.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) error("${response.code} $url")
                file.writeBytes(response.body!!.bytes())
            }
            LocalBook.importFile(Uri.fromFile(file))
        }.onSuccess {
            savedBookLiveData.postValue(it)
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: it.toString())
        }
    }
}
