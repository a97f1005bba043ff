package com.belmetro.read.page.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.GoodsResp
import com.belmetro.read.sql.entities.User

/**
 * Nothing in this class sets these values; other classes, such as PurchaseUpdateCoroutine, post
 * into them.
 */
class VipShopViewModel (application: Application) : BaseViewModel(application) {
    val loadingState = MutableLiveData<Int>()
    val purchaseResult = MutableLiveData<Int>()
    var goodsList = MutableLiveData<List<GoodsResp>>()
    var userInfo = MutableLiveData<User>()
}
