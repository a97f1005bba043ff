/*
 * Shows the "mine" tab: the signed-in user's header, a grid of menu entries and an app-update
 * prompt. `updateUserInfo` is the single place the header is drawn; it is fed from the local user
 * table at creation, from the "NOTIFY_USER" event bus and from the results of the VIP-shop and
 * user-info launchers. Most entries that open another screen go through `startActivityIfLoggedIn`,
 * which sends a user with no stored record to the login screen instead. All result launchers are
 * property initializers, so they are registered during construction, before the fragment is
 * created, as the Activity Result API requires.
 */
package com.belmetro.read.page.main.my

import app.book.listeners.ViewActionClickListener

import app.ui2.ViewClickListener
import app.changesource.ClickHandler
import com.belmetro.read.page.book.import_.local.ImportBookActivity
import app.listeners.ActionClickListener2
import app.listeners.ClickDispatcher
import app.listeners.MultiActionClickListener2
import app.listeners.ToggleActionClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.room.s0_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.FragMineBinding
import com.belmetro.read.page.about.AboutActivity
import com.belmetro.read.page.about.ReadRecordActivity
import com.belmetro.read.page.book.read.ReadSettingActivity
import com.belmetro.read.page.login.LoginActivity
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.page.secret.SecretActivity
import com.belmetro.read.page.vip.OrderActivity
import com.belmetro.read.page.vip.VipShopActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.belmetro.read.utils.visible
import dialog.UpdateDialog
import app.images.ImageLoader
import ui.HtmlUtils
import app.ui.PrefsUtils
import app.log2.VipUtils
import app.read.config.ActionClickListener
import app.read.ui.ActionClickDispatcher
import app.read.ui.PanelClickDispatcher

class MineFragment : VMBaseFragment<MineViewModel>(R.layout.frag_mine) {

    private val binding by viewBinding(FragMineBinding::bind)
    private val mineViewModel: MineViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * A result of RESULT_OK from the reader settings screen recreates the host activity, which
     * rebuilds every fragment in it. Any other result leaves the screen as it is.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                requireActivity().recreate()
            }
        }

    override fun observeData() {

        val userObserver = Observer<User> { user ->
            updateUserInfo(user)
        }
        // Each event posted under this tag redraws the header with the posted user. The
        // subscription is tied to this fragment's lifecycle.
        arrayOf("NOTIFY_USER").forEach { tag ->
            LiveEventBus.get(tag, User::class.java).observe(this, userObserver)
        }

        mineViewModel.appUpdate.observe(this, Observer { rsp ->

            val appUpgradeInfo = rsp?.appEdition

            // The dialog appears only when the response carries edition info, the current user is
            // not VIP, and the status is non-zero. For example, status 0 or a VIP user shows
            // nothing.
            if (appUpgradeInfo != null && !VipUtils.isCurrentUserVip() && appUpgradeInfo.status != 0) {
                val updateDialog = UpdateDialog(requireActivity())
                updateDialog.setTitle(getString(R.string.update_hint_dialog_title, appUpgradeInfo.editionCode))
                updateDialog.setMessage(HtmlUtils.format(appUpgradeInfo.upgradeContent))
                updateDialog.setPositiveText(getString(R.string.download_apk))
                // A null negative text, together with `cancelable = false`, leaves the confirm
                // button as the main way out.
                updateDialog.setNegativeText(null)
                updateDialog.cancelable = false
                updateDialog.onConfirmListener = object : UpdateDialog.OnConfirmListener {
                    override fun onConfirm(type: Int) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUpgradeInfo.fileUrl)))

                        // On a forced update, the host activity is closed right after the download
                        // link is opened, so the old version cannot be used further.
                        if (appUpgradeInfo.forceUpdate == 1) {
                            requireActivity().finish()
                        }
                    }

                    override fun onCancel() {
                    }
                }
                // A forced update also removes the cancel control and ignores the back key. This
                // must happen before `show()` so the dialog opens in that state.
                if (appUpgradeInfo.forceUpdate == 1) {
                    updateDialog.hideCancel()
                    updateDialog.disableBackPress()
                }

                updateDialog.show()
            }

        })

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val header = binding.nsvContent
        // Only the top padding changes, set to the status bar height so the content starts below
        // it. The left, right and bottom paddings are kept.
        header.setPadding(
            header.paddingLeft,
            PrefsUtils.statusBarHeight(requireContext()),
            header.paddingRight,
            header.paddingBottom
        )

        // Only a `true` result counts as signed in. The first stored user is then drawn; otherwise
        // the signed-out header is shown.
        if (appDb.userDao.has() == true) {
            updateUserInfo(appDb.userDao.getUser[0])
        } else {
            updateUserInfo(null)
        }

        // The tab's red dot is visible only when the state equals 1; any other value hides it.
        mainViewModel.redDotState.observe(this, Observer { value ->
            binding.tvTabRedDot.visible(value == 1)
        })

        binding.ivHead.setOnClickListener(ViewClickListener(this, 5))
        binding.tvNickname.setOnClickListener(ViewClickListener(this, 5))
        binding.tvId.setOnClickListener(ViewClickListener(this, 5))
        binding.llService.setOnClickListener {
            startActivityIfLoggedIn(VipShopActivity())
        }
        binding.llOrder.setOnClickListener(PanelClickDispatcher(this, 2))
        binding.clVip.setOnClickListener {
            startActivityIfLoggedIn(VipShopActivity())
        }
        binding.clCoins.setOnClickListener {
            startActivityIfLoggedIn(VipShopActivity())
        }
        binding.llRecord.setOnClickListener(ViewActionClickListener(this, 6))
        // No action on this entry
        binding.llFind.setOnClickListener {
        }

        binding.viewPrivacy.setOnClickListener {
            startActivity(Intent(requireContext(), SecretActivity::class.java))
        }
        binding.llSetting.setOnClickListener {
            settingsLauncher.launch(Intent(requireContext(), ReadSettingActivity::class.java))
        }
        // the sex (the store's lists) and the app's language, each a choice list
        binding.llSex.setOnClickListener(ClickHandler(this, 6))
        binding.llLanguage.setOnClickListener(app.changesource.ViewClickListener(this, 5))
        binding.llActivation.setOnClickListener {
            startActivityIfLoggedIn(ActivationActivity())
        }
        binding.llImportBook.setOnClickListener {
            startActivityIfLoggedIn(ImportBookActivity())
        }
        binding.llSync.setOnClickListener {
            startActivityIfLoggedIn(BookSyncSettingsActivity())
        }
        binding.llBookmark.setOnClickListener {
            startActivityIfLoggedIn(AllBookmarkActivity())
        }
        binding.llDirectory.setOnClickListener {
            startActivityIfLoggedIn(AllTocRulesActivity())
        }
        binding.llNotice.setOnClickListener {
            startActivityIfLoggedIn(AccountNotifyActivity())
        }
        binding.llHelp.setOnClickListener(ActionClickDispatcher(this, 3))
        binding.llLogout.setOnClickListener(ActionClickListener(this, 1))
        binding.llFeedback.setOnClickListener(ActionClickListener2(this, 4))
        binding.llFeed.setOnClickListener(ClickDispatcher(this, 4))
        binding.llRate.setOnClickListener(MultiActionClickListener2(this, 2))
        binding.llClearCache.setOnClickListener(ToggleActionClickListener(this, 4))

    }

    /**
     * Only the runtime class of the passed instance is used to build an explicit intent. When no
     * user is stored, the login screen is launched instead, and this call does not open the
     * requested screen afterwards.
     */
    fun startActivityIfLoggedIn(activity: Activity) {
        if (appDb.userDao.has() == true) {
            startActivity(Intent(requireContext(), activity::class.java))
        } else {
            loginLauncher.launch(Intent(this.activity, LoginActivity::class.java))
        }
    }

    /**
     * Does nothing when a user is stored. Otherwise it opens the login screen through the same
     * launcher as `startActivityIfLoggedIn`.
     */
    fun requireLogin() {
        if (appDb.userDao.has() == true) {
            return
        } else {
            loginLauncher.launch(Intent(activity, LoginActivity::class.java))
        }
    }

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), s0_2(this, 5) as ActivityResultCallback<ActivityResult>)

    /** The VIP shop; back from it the shown user is refreshed. */
    @JvmField
    val vipShopLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs on any result code, including a cancel. `firstOrNull` makes an empty user table
            // fall back to the signed-out header rather than throw.
            updateUserInfo(appDb.userDao.getUser.firstOrNull())
        }

    // Registered but never launched from this fragment; refreshes the shown user on a successful result
    private val userInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Unlike the VIP-shop launcher, this one redraws only on RESULT_OK.
                updateUserInfo(appDb.userDao.getUser.firstOrNull())
            }
        }

    /**
     * A null user draws the signed-out state: default avatar, a "click to log in" name and a
     * placeholder ID, with the VIP badge hidden.
     */
    @SuppressLint("SetTextI18n")
    fun updateUserInfo(user: User?) {

        if (user != null) {
            // The same default avatar is shown while loading and when the URL fails to load, so
            // the view never stays empty.
            ImageLoader.loadImage(requireContext(), user.headImageUrl)
                .placeholder(R.mipmap.no_head)
                .error(R.mipmap.no_head)
                .into(binding.ivHead)

            binding.tvNickname.text = user.nickName

            // The ID is a fixed "ID:" prefix joined to the raw user id; the lint suppression
            // covers this literal concatenation.
            binding.tvId.text = "ID:" + user.userId

            val now = System.currentTimeMillis()
            // The VIP check needs status 1 and the current time strictly inside the start–end
            // window, with a missing bound read as 0. For example, start 1000, end 5000 and now
            // 3000 gives VIP. A missing end time gives `now < 0`, which is false, so the badge
            // stays hidden.
            val isVip = user.vipStatus == 1
                    && now > (user.vipStartTime ?: 0L)
                    && now < (user.vipEndTime ?: 0L)

            if (isVip)
                binding.ivUserVip.visible()
            else
                binding.ivUserVip.gone()
        } else {
            binding.ivHead.setImageResource(R.mipmap.no_head)
            binding.tvNickname.text = getString(R.string.click_login)
            binding.tvId.text = getString(R.string.click_no_login_id)
            binding.ivUserVip.gone()
        }
    }
}
