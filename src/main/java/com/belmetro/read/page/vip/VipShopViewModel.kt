/*
 * Holds the VIP shop screen's LiveData and starts its background work through
 * BaseViewModel.launch, handing each call a work block and, except in launchUser, an error block.
 * Building the view model already starts loading the goods from init, so observers can attach
 * after construction and still receive the list.
 */
package com.belmetro.read.page.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import app.vip.VipShopReloadBlock
import app.vip.VipShopReloadCallback
import app.vip.GoPayEntityErrorLambda
import app.vip.GoPayEntityLambda
import app.vip.GoPayErrorLambda
import app.vip.GoPayPurchaseLambda
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.GoodsResp
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The goods come from loadGoods; a purchase is sent to the server by launchPurchaseUpdate (or, for a
 * stored one, launchPayEntity), whose work the app/vip lambdas hold.
 */
class VipShopViewModel (application: Application) : BaseViewModel(application) {
    val loadingState = MutableLiveData<Int>()
    val purchaseResult = MutableLiveData<Int>()
    var goodsList = MutableLiveData<List<GoodsResp>>()
    var userInfo = MutableLiveData<User>()

    /**
     * A new BookRepository is created on every call; none is kept in a field.
     */
    fun repository() = BookRepository()

    fun loadGoods() = launch(VipShopReloadBlock(this, null), VipShopReloadCallback(this, null))

    fun launchPurchaseUpdate(purchase: Purchase, skuDetails: SkuDetails?) = launch(
        { GoPayPurchaseLambda(this@VipShopViewModel, purchase, skuDetails).invokeSuspend() },
        { GoPayErrorLambda(this@VipShopViewModel).invokeSuspend(it) })

    fun launchPayEntity(payEntity: PayEntity) = launch(
        { GoPayEntityLambda(this@VipShopViewModel, payEntity).invokeSuspend() },
        { GoPayEntityErrorLambda(this@VipShopViewModel).invokeSuspend(it) })

    /** Stores the refreshed user, then runs done on the main thread. */
    fun launchUser(user: User, done: () -> Unit) = launch({
        // The insert runs on Dispatchers.IO, and done is called only after it returns, back in the
        // context launch started the block in.
        withContext(Dispatchers.IO) { appDb.userDao.insert(user) }
        done()
    })

    /**
     * Runs after the property initializers above, so the LiveData fields already exist when
     * loadGoods launches its work.
     */
    init {
        loadGoods()
    }
}
