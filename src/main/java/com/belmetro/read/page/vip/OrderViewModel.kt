/*
 * Holds the order screen's state. It has integer status codes and orders as LiveData, a mutable
 * order list, paging that starts at page 1 with 20 per page, and a lazily read user token.
 */
package com.belmetro.read.page.vip

import android.app.Application
import app.book.repository.BookRepository
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.OrderResp
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User

class OrderViewModel(application: Application): BaseViewModel(application) {

    val status = MutableLiveData<Int>()
    var mList: MutableList<OrderResp> = arrayListOf()
    var orderList = MutableLiveData<List<OrderResp>>()

    var page: Int = 1
    var pageSize: Int = 20

    fun repository() = BookRepository()

    /**
     * Computed on first access from the first stored user's idToken; an empty user table makes
     * getUser[0] throw.
     */
    val userToken = lazy {
        val user: User = appDb.userDao.getUser[0]
        user.idToken
    }

}
