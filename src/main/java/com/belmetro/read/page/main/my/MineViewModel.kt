package com.belmetro.read.page.main.my

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.AppUpdateResp

/** The mine page's update check, asked of the server once when the page is made. */
class MineViewModel(application: Application) : BaseViewModel(application) {
    val appUpdate = MutableLiveData<AppUpdateResp?>()

    init {
        launch({ appUpdate.value = BookRepository().checkAppUpdate() }, showErrorToast = false)
    }
}
