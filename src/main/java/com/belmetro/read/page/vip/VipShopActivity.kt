/*
 * Lists store products from the view model, loads their billing details, and takes a purchase
 * through to server verification. Each goodsList emission splits product codes by class into two
 * code lists, and each list is queried through a BillingHelper task that runs at once if the
 * service is connected or otherwise after connecting; both results merge into one adapter list. A
 * finished purchase is saved locally as a PayEntity, acknowledged when needed, then passed to the
 * view model, and the purchaseResult values drive the progress and result dialogs and delete or
 * update that saved record. Before a new purchase, a saved record for the signed-in user is sent
 * again instead, and with no signed-in user the login screen opens.
 */
package com.belmetro.read.page.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.PageVipShopBinding
import com.belmetro.read.model.Payload
import com.belmetro.read.page.login.LoginActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.entities.User
import com.weldera.ui.dialog.BaseDialog
import billing.BillingHelper
import billing.PurchaseTask
import billing.QueryTask
import dialog.MessageDialog
import dialog.ResultDialog
import app.log2.VipUtils
import titlebar.TitleBarListener
import kotlinx.coroutines.launch
import app.read.ui.ActionClickDispatcher

/**
 * onPurchase overrides a GoodsAdapter.Callback member, and the adapter is built with this activity
 * as its argument.
 */
class VipShopActivity : VMBaseActivity<PageVipShopBinding, VipShopViewModel>(),
    GoodsAdapter.Callback {

    public override val binding by lazy {
        PageVipShopBinding.inflate(layoutInflater)
    }

    val viewModel: VipShopViewModel by viewModels()

    lateinit var adapter: GoodsAdapter

    /**
     * Codes for the "inapp" query, cleared and refilled on every goodsList emission.
     */
    private var inAppCodes = arrayListOf<String>()

    /**
     * Codes for the "subs" query, rebuilt the same way as inAppCodes.
     */
    private var subsCodes = arrayListOf<String>()

    /**
     * Details from the latest "subs" query; they come first in every list handed to the adapter.
     */
    @JvmField var pendingCodes = arrayListOf<SkuDetails>()

    /**
     * Details from the latest "inapp" query; they follow pendingCodes in the adapter list.
     */
    val extraItems = arrayListOf<SkuDetails>()

    private var billingHelper: BillingHelper? = null

    /**
     * Built on the first purchaseResult of 2 and reused for every later one.
     */
    private var loadingDialog: BaseDialog? = null

    /**
     * The purchase record now being verified: set when a purchase arrives or when onPurchase
     * resends a saved record, deleted on success and updated on failure.
     */
    private var pendingPayEntity: PayEntity? = null

    /**
     * Only onRetry sets this; after that, onError shows the purchase failure message with the
     * response code rather than the shop-load failure.
     */
    private var purchasePending = false

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
            }
        })
        binding.rlvVip.layoutManager = LinearLayoutManager(this)
        adapter = GoodsAdapter(this)
        binding.rlvVip.adapter = adapter
        adapter.q()

        billingHelper = BillingHelper(this, object : BillingHelper.Listener {
            override fun onPurchasesUpdated(
                list: ArrayList<Purchase>,
                skuDetail: SkuDetails?
            ) {
                // An empty update saves nothing and opens no dialog.
                if (list.isEmpty()) return
                // Posting 2 makes the purchaseResult observer show the progress dialog.
                launch {
                    viewModel.purchaseResult.postValue(2)
                }
                // Only the first purchase in the list is recorded and verified.
                val purchase = list[0]
                // With a null skuDetail, price and currency are null, and
                // priceAmountMicros.toString() on the nullable Long gives the text "null".
                val payLoad = Gson().toJson(
                    Payload(
                        skuDetail?.price,
                        skuDetail?.priceAmountMicros.toString(),
                        skuDetail?.priceCurrencyCode
                    )
                )
                    .toString()
                val orderId = purchase.orderId
                val originSource = purchase.originalJson
                val packageName = purchase.packageName
                val purchaseState = purchase.purchaseState
                val purchaseTime = purchase.purchaseTime
                val purchaseToken = purchase.purchaseToken
                val sku = skuDetail?.a() ?: ""
                // Reads the first stored user row, so a user must already be saved.
                val userId = appDb.userDao.getUser[0].userId

                val signature = purchase.signature
                val payEntity = PayEntity(
                    payLoad,// payLoad payload
                    orderId,// orderId
                    originSource,// originSource
                    packageName,// packageName
                    purchaseState,// purchaseState
                    purchaseTime,// purchaseTime
                    purchaseToken,// purchaseToken
                    sku,// sku
                    userId,// userId
                    signature// signature
                )
                // The record is saved before acknowledgement and verification; onPurchase looks
                // for it and resends it while it stays in the table.
                appDb.payDao.insert(payEntity)
                pendingPayEntity = payEntity
                // Acknowledged purchases go straight to the server, others are acknowledged first
                if (list[0].isAcknowledged) {
                    viewModel.launchPurchaseUpdate(
                        list[0],
                        skuDetail
                    )
                } else {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(list[0].purchaseToken)
                        .build()
                    // Verification is requested only when the acknowledgement returns OK.
                    billingHelper?.let { helper ->
                        helper.billingClient?.acknowledgePurchase(params) { billingResult ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                viewModel.launchPurchaseUpdate(purchase, skuDetail)
                            }
                        }
                    }
                }
            }

            override fun onError(responseCode: Int) {
                if (purchasePending) {
                    val builder = ResultDialog.Builder(this@VipShopActivity)
                    val icon = ResultDialog.FAILURE_ICON
                    builder.iconView?.setImageResource(icon)
                    val message = getString(R.string.tip_load_purchase_sdk_failure) + responseCode
                    builder.messageView?.text = message
                    builder.show()
                } else {
                    val builder = ResultDialog.Builder(this@VipShopActivity)
                    val icon = ResultDialog.FAILURE_ICON
                    builder.iconView?.setImageResource(icon)
                    val message = getString(R.string.tip_load_vip_shop_failure)
                    builder.messageView?.text = message
                    builder.show()
                    // Adds the footer the same way a failed loadingState does.
                    adapter.r(createFooterView(this@VipShopActivity))
                    adapter.b = true
                }
            }

            // Reloading goods sends a new goodsList, which rebuilds the code lists and runs both
            // queries again.
            override fun onRetry() {
                purchasePending = true
                viewModel.loadGoods()
            }
        })

        // After launchUser, VipUtils.currentUser is set from the database (null when no user is
        // stored) and the value is posted on the "NOTIFY_USER" bus.
        viewModel.userInfo.observe(this) {
            viewModel.launchUser(it) {
                // has() is nullable, so a null result counts as no user.
                if (appDb.userDao.has() == true) {
                    VipUtils.currentUser = appDb.userDao.getUser[0]
                } else {
                    VipUtils.currentUser = null
                }
                LiveEventBus.get("NOTIFY_USER", User::class.java).post(it)
            }
        }

        // 2: verifying the purchase, 3: verified, anything else: failed
        viewModel.purchaseResult.observe(this) {
            when (it) {
                2 -> {
                    // The dialog can be dismissed by touching outside it or by pressing back.
                    if (loadingDialog == null) {
                        val dialogBuilder = MessageDialog(this)
                        val message = getString(R.string.tip_load_vip_binding)
                        dialogBuilder.messageView?.text = message
                        dialogBuilder.messageView?.visibility =
                            if (message == null) View.GONE else View.VISIBLE
                        dialogBuilder.setCancelableOutside()
                        dialogBuilder.setCancelableBack()
                        loadingDialog = dialogBuilder.create()
                    }
                    loadingDialog?.let {
                        // The isShowing check stops a repeated 2 from showing the dialog a second
                        // time.
                        if (!it.isShowing) it.show()
                    }
                }

                3 -> {
                    // Deleting the record means the next onPurchase starts a new purchase instead
                    // of resending this one; RESULT_OK tells the caller the purchase was bound.
                    pendingPayEntity?.let {
                        appDb.payDao.delete(it)
                    }
                    loadingDialog?.dismiss()
                    val builder = ResultDialog.Builder(this)
                    val icon = ResultDialog.SUCCESS_ICON
                    builder.iconView?.setImageResource(icon)
                    val message = getString(R.string.tip_load_vip_binding_success)
                    builder.messageView?.text = message
                    builder.show()
                    setResult(RESULT_OK)
                }

                else -> {
                    // The record stays in the table, so the next onPurchase by the same user
                    // resends it through launchPayEntity.
                    pendingPayEntity?.let {
                        appDb.payDao.update(it)
                    }
                    loadingDialog?.dismiss()
                    val builder = ResultDialog.Builder(this)
                    val icon = ResultDialog.FAILURE_ICON
                    builder.iconView?.setImageResource(icon)
                    val message = getString(R.string.tip_load_purchase_sdk_failure)
                    builder.messageView?.text = message
                    builder.show()
                }
            }
        }

        viewModel.loadingState.observe(this) {
            // States 2 and 3 only set the adapter's b to true or false; any other value also
            // passes a new footer to the adapter.
            when (it) {
                2 -> {
                    adapter.b = true
                }

                3 -> {
                    adapter.b = false
                }

                else -> {
                    adapter.r(createFooterView(this@VipShopActivity))
                    adapter.b = true
                }
            }
        }

        viewModel.goodsList.observe(this) {
            // Class 1 is one-time products, class 2 is subscriptions, and other classes are
            // skipped. A reload starts the codes anew.
            inAppCodes.clear()
            subsCodes.clear()
            // Example: classes 1, 2 and 3 with codes A, B and C give inAppCodes [A] and subsCodes
            // [B], and C is dropped.
            for (i in it.indices) {
                if (it[i].bookCommodityClass == 1) {
                    inAppCodes.add(it[i].commodityCode)
                } else if (it[i].bookCommodityClass == 2) {
                    subsCodes.add(it[i].commodityCode)
                }
            }
            billingHelper?.let { helper ->
                // The shop lists the subscriptions (pendingCodes) and then the one-time products
                // (extraItems), whichever answer comes first.
                val subsQuery = QueryTask(helper, subsCodes, "subs") { list ->
                    pendingCodes.clear()
                    pendingCodes.addAll(list)
                    // pendingCodes + extraItems builds a new list each time; with 2 subscriptions
                    // and 3 products the adapter gets 5 items, subscriptions first.
                    adapter?.submitList(pendingCodes + extraItems)
                }
                // A connected service runs the query now; otherwise the task is given to
                // startServiceConnection.
                if (helper.isServiceConnected) {
                    subsQuery.run()
                } else {
                    helper.startServiceConnection(subsQuery)
                }
            }
            billingHelper?.let { helper ->
                val inAppQuery = QueryTask(helper, inAppCodes, "inapp") { list ->
                    extraItems.clear()
                    extraItems.addAll(list)
                    adapter?.submitList(pendingCodes + extraItems)
                }
                if (helper.isServiceConnected) {
                    inAppQuery.run()
                } else {
                    helper.startServiceConnection(inAppQuery)
                }
            }
        }
    }

    /**
     * Signed-in users either resend a saved record or start a new purchase; anyone else is sent to
     * login.
     */
    override fun onPurchase(skuDetail: SkuDetails?) {
        if (appDb.userDao.has() == true) {
            val payList = appDb.payDao.all
            val user = appDb.userDao.getUser[0]
            // Only the first saved record is checked: a record for user 7 while user 7 is signed
            // in is resent, while a record for another user leads to a new purchase.
            if (payList.isNotEmpty() && payList[0].userId == user.userId) {
                pendingPayEntity = payList[0]
                viewModel.launchPayEntity(payList[0])
            } else {
                billingHelper?.let { helper ->
                    helper.skuDetails = skuDetail
                    val purchaseTask = PurchaseTask(helper, skuDetail)
                    if (helper.isServiceConnected) {
                        purchaseTask.run()
                    } else {
                        helper.startServiceConnection(purchaseTask)
                    }
                }
            }
        } else {
            // No purchase starts here; the login screen is opened instead.
            loginLauncher.launch(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing happens if the helper or its client is already null.
        billingHelper?.let { helper ->
            val client = helper.billingClient
            // The connection is ended, ready or still being set up, and the reference is cleared
            // afterwards.
            if (client != null) {
                client.endConnection()
                helper.billingClient = null
            }
        }
    }

    companion object {
        const val defaultState = 0

        /**
         * Inflated with the RecyclerView as parent but not attached, so it gets list layout params
         * and the adapter decides where it goes; taps go to ActionClickDispatcher with this
         * activity and 4.
         */
        fun createFooterView(activity: VipShopActivity): View {
            val footerView = activity.layoutInflater.inflate(
                R.layout.adapter_vip_load_shop,
                activity.binding.rlvVip,
                false
            )
            footerView.setOnClickListener(ActionClickDispatcher(activity, 4))
            return footerView
        }
    }
}
