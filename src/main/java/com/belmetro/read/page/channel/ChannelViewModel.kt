package com.belmetro.read.page.channel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.ChannelResp

/** The channel list and its load state: 2 loading, 3 loaded, 4 failed. */
class ChannelViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { BookRepository() }
    val channelData = MutableLiveData<ChannelResp>()
    val loadState = MutableLiveData<Int>()
}
