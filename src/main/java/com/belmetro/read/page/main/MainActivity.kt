/*
 * Hosts the app's main screen, a three-page pager driven by a bottom navigation bar, and starts
 * the view model's startup work: seeding book sources, refreshing the stored user and purchases,
 * and checking for app updates. initView wires LiveData observers that react to what those jobs
 * post back into the view model: source import, the update prompt, user sync, the loading overlay
 * and the rating dialog. Page changes flow through PageChangeListener into currentPage, which
 * onKeyUp reads to choose between a double-press exit and a return to the first page. onPostCreate
 * schedules delayed background refreshes, and onSaveInstanceState records that the auto refresh
 * ran, so a recreated activity skips it.
 */
package com.belmetro.read.page.main

import ads.callbacks.InNovelAdLoadCallback
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cleanup.CleanupBlock
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.InNovelAd
import com.belmetro.read.NovelApp
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityMainBinding
import com.belmetro.read.dialog.RateDialog
import com.belmetro.read.model.resp.AppEdition
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.page.main.bookshelf.style1.books.BooksFragment
import com.belmetro.read.page.main.mail.MailFragment
import com.belmetro.read.page.main.my.MineFragment
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import com.belmetro.read.utils.hide
import com.belmetro.read.utils.setTopInset
import com.belmetro.read.utils.show
import config.AppConfig
import coroutine.Coroutine
import dialogs.MessageDialog
import global.AppContext
import app.ui.PrefsUtils
import helper.TextFormatter
import app.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import style.StyleValues
import style.ThemeValues
import t4.a
import t4.b_2
import app.main.tasks.AppUpdateErrorHandler
import app.main.tasks.AppUpdateFetcher
import app.main.tasks.ImportSourceDoneHandler
import app.main.tasks.ImportSourceErrorHandler
import app.main.tasks.ImportSourceTask
import app.main.tasks.initSourceErrorJob
import app.main.tasks.initSourceJob
import app.network.ApiClients
import app.main.tasks.postLoadJob
import app.main.tasks.savePayContinuation
import app.main.tasks.SyncAlertTask
import app.main.tasks.upAllBookTocJob
import app.main.tasks.UpdateDialogListener
import app.main.tasks.userQueryContinuation
import app.main.tasks.userQueryFailureHandler
import app.main.tasks.userQueryFailureHandlerAlt
import tracker.ActivityTracker
import app.log2.VipUtils
import java.util.concurrent.Executors
import kotlin.math.min

class MainActivity : VMBaseActivity<ActivityMainBinding, MainViewModel>() {

    companion object {
        /**
         * The first page (the books list); back presses on any other page return here, and only
         * here do they start the exit check.
         */
        const val INITIAL_INDEX = 0
    }

    private var currentPage: Int = INITIAL_INDEX
    /**
     * Filled by MainPagerAdapter.instantiateItem and keyed by page position, so getItem hands back
     * a live fragment instead of building a new one.
     */
    private val fragments = hashMapOf<Int, Fragment>()
    override val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    val viewModel by viewModels<MainViewModel>()
    private lateinit var inNovelAd: InNovelAd
    /**
     * Time of the last back press on the first page; the starting 0 makes the first press always
     * show the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun observeEvents() {
        // Any RECREATE event rebuilds the activity; the payload string is ignored.
        LiveEventBus.get("RECREATE", String::class.java)
            .observe(this, Observer<String> { recreate() })

        LiveEventBus.get("threadCount", String::class.java).observe(
            this,
            Observer<String> {
                viewModel.threadCount = AppConfig.threadCount
                // The old dispatcher is closed before it is replaced, so its thread pool shuts
                // down; the new pool size is capped at 50, so a threadCount of 80 gives 50 threads
                // and 8 gives 8.
                viewModel.poolDispatcher.close()
                viewModel.poolDispatcher =
                    Executors.newFixedThreadPool(min(viewModel.threadCount, 50)).asCoroutineDispatcher()
            }
        )

        // GO_BOOK carries a page index; false jumps straight to the page with no scroll animation.
        LiveEventBus.get("GO_BOOK", Int::class.javaObjectType).observe(
            this,
            Observer<Int> { idx -> binding.viewPagerMain.setCurrentItem(idx, false) }
        )
        LiveEventBus.get("NOTIFY_USER", User::class.java).observe(
            this,
            Observer<User> { }
        )
    }

    @SuppressLint("WrongConstant")
    override fun initView(savedInstanceState: Bundle?) {
        binding.viewPagerMain.run {
            setTopInset(ThemeValues.topInset(this@MainActivity))
            offscreenPageLimit = 3 // 数字等于内部 VIEW 的数量
            adapter = MainPagerAdapter(supportFragmentManager)
            // Keeps currentPage and the bottom bar's highlight in step with swipes.
            addOnPageChangeListener(PageChangeListener())
        }

        binding.bottomNavigationView.run {
            elevation = StyleValues.elevation(this@MainActivity)
            setOnItemSelectedListener {
                // The selected item index is used directly as the page position, so the bar's item
                // order must match adapter positions 0 to 2.
                binding.viewPagerMain.setCurrentItem(it, false)
            }
        }

        viewModel.run {
                val stream = AppContext.get().assets.open("bookSource.json")
                // The asset's own source stands at {{baseUrl}}, the app's server (its setting)
                val resp = SourceResp(stream.use { it.readBytes() }.toString(Charsets.UTF_8).replace("{{baseUrl}}", System.getProperty(ApiClients.BASE_URL) ?: ""), 0)
                // Only an empty source table (first run) raises state 2, which the loadState
                // observer turns into the progress overlay; initSourceJob runs either way.
                if (appDb.bookSourceDao.all.isEmpty()) loadState.value = 2
                // The first block runs the work and the second receives its failure, which goes to
                // initSourceErrorJob together with the same resp.
                launch({ initSourceJob(this@run, resp) }, { initSourceErrorJob(this@run, resp, it) })

            // Runs only when a user row is stored, and takes the first one.
            if (appDb.userDao.has() == true) {
                appDb.userDao.getUser[0].let { user ->
                    launch({ userQueryContinuation(this@run, user) }, { userQueryFailureHandler(it) })

                    val payList = appDb.payDao.all
                    if (payList.isNotEmpty()) {
                        // 如果有购买记录
                        if (payList[0].userId == user.userId)
                            // Purchases are saved only when the first record belongs to this
                            // stored user.
                            launch({ savePayContinuation(this@run, payList) }, { userQueryFailureHandlerAlt(it) })
                    }

                }
            }
        }

        viewModel.run {
            // Counts every run of this block; the rating check below needs it to exceed 7.
            val count = PrefsUtils.getInt(AppContext.get(), "installCount", 0)
            PrefsUtils.putInt(AppContext.get(), "installCount", count + 1)

            val installTime = PrefsUtils.preferences(AppContext.get()).getLong("installTime", 0)
            // A zero install time marks the first run, so the time is stored now and the rating
            // check can only pass on a later run.
            if (installTime == 0L) {
                val time = System.currentTimeMillis()
                with(PrefsUtils.preferences(AppContext.get()).edit()) {
                    putLong("installTime", time)
                    apply()
                }
            } else {
                // 安装超过七天且启动超过7次时弹出一次评分
                val diff = System.currentTimeMillis() - installTime
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; appraiseShow is set right after
                // posting, so later runs skip the prompt.
                if (diff > 7 * 24 * 60 * 60 * 1000
                    && PrefsUtils.getInt(AppContext.get(), "installCount", 0) > 7
                    && !PrefsUtils.getBoolean(AppContext.get(), "appraiseShow", false)
                ) {
                    showRate.postValue(true)
                    PrefsUtils.putBoolean(AppContext.get(), "appraiseShow", true)
                }
            }
        }

        viewModel.run {
            // The fetched result lands in viewModel.appUpdate, which is observed below.
            launch({ AppUpdateFetcher(this@run).execute() }, { AppUpdateErrorHandler().handle(it) })
        }

        viewModel.sourceResp.observe(this) {
            // Each sourceResp emission starts an import of its erpBookUrlJson; the error and done
            // callbacks are attached to the returned Coroutine.
            viewModel.execute { ImportSourceTask(it.erpBookUrlJson, viewModel).execute() }.apply {
                errorCallback = Coroutine.Callback(null) { e -> ImportSourceErrorHandler(viewModel).handle(e) }
                doneCallback = Coroutine.Callback(null) { done -> ImportSourceDoneHandler(viewModel).handle(done) }
            }
        }

        viewModel.appUpdate.observe(this) { resp ->
            val editionEntity: AppEdition? = resp?.appEdition
            // The prompt needs all four: an edition in the response, a non-VIP user, a non-empty
            // bookshelf and a non-zero status.
            if (editionEntity != null
                && !VipUtils.isCurrentUserVip()
                && viewModel.bookshelfBooks.value!!.isNotEmpty()
                && editionEntity.status != 0
            ) {
                val updateDialog = MessageDialog(this@MainActivity).apply {
                    setTitleText(this@MainActivity.getString(R.string.update_version, editionEntity.editionCode))
                    setMessageText(TextFormatter.format(editionEntity.upgradeContent))
                    setConfirmText(this@MainActivity.getString(R.string.update_download_now))
                    setCancelText(null)
                    cancelable = false
                    confirmListener = UpdateDialogListener(editionEntity, this@MainActivity)
                }
                // With cancelable already false, a forced update removes both ways out, leaving
                // only the confirm button.
                if (editionEntity.forceUpdate == 1) {
                    updateDialog.hideCancelButton()
                    updateDialog.hideCloseButton()
                }
                updateDialog.show()
            }
        }

        // The stored user as the server answers it at start: stored, made current and told to Mine
        viewModel.userLiveData.observe(this) { user ->
            appDb.userDao.insert(user)
            VipUtils.currentUser = user
            LiveEventBus.get("NOTIFY_USER", User::class.java).post(user)
        }

        // State 2 means loading: the overlay shows and the bar hides; any other value reverses
        // this.
        viewModel.loadState.observe(this) { current ->
            if (current == 2)
                with(binding) {
                    flProgress.show()
                    bottomNavigationView.hide()
                }
            else
                with(binding) {
                    flProgress.hide()
                    bottomNavigationView.show()
                }
        }

        // Any emission opens the dialog; the posted value itself is not read.
        viewModel.showRate.observe(this) {
            val dialogFragment = RateDialog()
            dialogFragment.show(this.supportFragmentManager, "AppDialog")
        }

        inNovelAd = run {
            val app = application as NovelApp
            // Double-checked creation of the shared InNovelAd, locking on its companion so two
            // threads cannot each build one.
            InNovelAd.instance ?: synchronized(InNovelAd) {
                InNovelAd.instance ?: InNovelAd(app).also { InNovelAd.instance = it }
            }
        }
        if (VipUtils.isVipExpired())
            b_2.d(
                inNovelAd.app,
                "ca-app-pub-0000000000000000/0000000000",
                a(a.a_2()),
                InNovelAdLoadCallback()
            )
        // The shared instance keeps a reference to this activity, set on every initView.
        inNovelAd.activity = this

        // An empty bookshelf opens page 1 (MailFragment) instead of the books page.
        if (viewModel.bookshelfBooks.value!!.isEmpty())
            this@MainActivity.binding.viewPagerMain.setCurrentItem(1, false)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?) = when {
        // Back is handled on key up, and only for tracked, not-canceled events; all other keys go
        // to the default handling.
        event != null && keyCode == KEYCODE_BACK && event.isTracking && !event.isCanceled -> {
            when (currentPage) {
                // 首页监测双击退出
                INITIAL_INDEX -> {
                    // Presses at t=0 and t=1500 ms send the task to the background without
                    // finishing it; presses at t=0 and t=2500 ms show the toast twice.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.toast(this, R.string.back_key)
                        lastBackPressTime = System.currentTimeMillis()
                    } else moveTaskToBack(true)
                }

                else -> binding.viewPagerMain.setCurrentItem(INITIAL_INDEX)
            }
            true
        }

        else -> super.onKeyUp(keyCode, event)
    }

    @Suppress("RedundantConstructorKeyword")
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        launch {
            // With no saved bundle or no saved key this is false, so a fresh start does refresh.
            val autoRefreshed =
                savedInstanceState?.getBoolean("isAutoRefreshedBook") ?: false

            // 自动刷新小说
            if (PrefsUtils.getBoolean(AppContext.get(), "auto_refresh", true) && !autoRefreshed) {
                // Posted on the pager's message queue: the book table-of-contents refresh runs
                // after 1 s, and postLoadJob after 3 s.
                binding.viewPagerMain.postDelayed(
                    {
                        viewModel.execute(
                            block = { upAllBookTocJob(viewModel) }
                        )
                    }, 1000
                )
            }

            binding.viewPagerMain.postDelayed(
                {
                    viewModel.execute(
                        block = { postLoadJob() }
                    )
                }, 3000
            )
            // Starts at once within the same coroutine, without waiting for the delayed jobs.
            this@MainActivity.launch(block = { SyncAlertTask(this@MainActivity).execute() })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        when {
            // The flag is written whenever auto refresh is on, so after a recreation onPostCreate
            // reads true and skips the refresh.
            PrefsUtils.getBoolean(AppContext.get(), "auto_refresh", true) -> {
                outState.putBoolean("isAutoRefreshedBook", true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cleanup runs on the IO dispatcher through Coroutine.async, after super.onDestroy has
        // returned.
        Coroutine.async {
            withContext(Dispatchers.IO, CleanupBlock(null))
        }
        ActivityTracker.onDestroyed(this)
    }

    inner class MainPagerAdapter(supportFragmentManager: FragmentManager) :
        androidx.fragment.app.FragmentStatePagerAdapter(
            supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

        @SuppressLint("MissingSuperCall")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super either builds the fragment or restores it from saved state; recording it lets
            // getItem return that same instance.
            return (super.instantiateItem(container, position) as Fragment).run {
                fragments[position] = this
                this
            }
        }

        /**
         * POSITION_NONE makes every page rebuild when the data set changes.
         */
        override fun getItemPosition(child: Any) = POSITION_NONE

        /**
         * Three pages, matching offscreenPageLimit and the bottom bar's items.
         */
        override fun getCount() = 3

        @Suppress("EXPERIMENTAL_API_USAGE")
        override fun getItem(position: Int) = when (position) {
            0 -> fragments[0] ?: BooksFragment()
            1 -> fragments[1] ?: MailFragment()
            2 -> fragments[2] ?: MineFragment()
            else -> fragments[2] ?: MineFragment()
        }
    }

    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            this@MainActivity.run {
                currentPage = position
                // Moves the bar's highlight to the page reached by a swipe or by setCurrentItem.
                binding.bottomNavigationView.itemActiveIndex = position
            }
        }
    }

}
