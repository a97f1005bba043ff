package com.belmetro.read.page.feed

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel

/** Sends a feedback text for userId; resultLiveData turns true once the server took it. */
class FeedBackViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { BookRepository() }

    /** Put before the text so the message tells which device it came from. */
    val prefix = "[${Build.MODEL}, Android ${Build.VERSION.RELEASE}] "

    @JvmField
    var userId = 0L

    val resultLiveData = MutableLiveData<Boolean>()
}
