package com.belmetro.read.page.feed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import app.feed.LoadFeedListErrorTask
import app.feed.LoadFeedListTask
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.FeedResp

/**
 * The feedback a user sent, a page at a time. statusLiveData: 1 none, 3 first page shown, 4 its
 * failure, 5/6 load-more start/end, 7 load-more failure, 8 last page.
 */
class FeedListViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { BookRepository() }
    var page = 1
    var pageSize = 20
    var userId = 0L
    var feedList: List<FeedResp> = emptyList()
    val listLiveData = MutableLiveData<List<FeedResp>>()
    val statusLiveData = MutableLiveData<Int>()

    fun launchRequest(task: LoadFeedListTask, error: LoadFeedListErrorTask) =
        launch({ task.run() }, { error.handle(it) })
}
