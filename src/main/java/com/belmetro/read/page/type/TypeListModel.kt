/*
 * Fetches the first page of one category. getCategory reads gender, major and type from the
 * intent, falling back to defaults. It then runs the request in launch, which publishes the books
 * to bookList and progress to loadingState.
 */
package com.belmetro.read.page.type

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.GodBookResp

class TypeListModel(application: Application) : BaseViewModel(application) {

    /**
     * These stay unset until getCategory runs; reading them earlier throws.
     */
    lateinit var gender: String
    lateinit var major: String
    lateinit var type: String
    /**
     * Assigned only when a fetch succeeds.
     */
    lateinit var mList: List<GodBookResp>
    var pageSize = 20
    val repository by lazy { BookRepository() }

    var bookList = MutableLiveData<List<GodBookResp>?>()

    // Loading state: 2 while loading, 3 when done, 4 on failure
    val loadingState = MutableLiveData<Int>()
    fun getCategory(intent: Intent) {
        gender = intent.getStringExtra("gender") ?: "male"
        major = intent.getStringExtra("major") ?: "玄幻"
        type = intent.getStringExtra("type") ?: "hot"
        launch({
            loadingState.value = 2
            // 0 and pageSize are the paging arguments, so every call asks from the start again.
            mList =
                repository.getCategoryBooks(gender, major, type, 0, pageSize).bookData()
            // Set before the done state, so the list is shown by the time observers see 3.
            bookList.value = mList
            loadingState.value = 3
        }, {
            loadingState.value = 4
        })
    }
}
