package com.belmetro.read.page.channel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.BookListResp

/**
 * The books of one channel, a page at a time. status: 2/3 first load start/end, 4 its failure,
 * 5/6 load-more start/end, 7 load-more failure, 8 last page.
 */
class ChannelInfoViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { BookRepository() }
    var channelId = 0L
    var pageNumber = 1
    var pageSize = 20
    var mList: MutableList<BookListResp> = ArrayList()
    val bookListFlow = MutableLiveData<List<BookListResp>>()
    val status = MutableLiveData<Int>()
}
