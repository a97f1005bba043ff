package com.belmetro.read.page.book.read

import androidx.activity.viewModels
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookReadBinding
import com.belmetro.read.manage.config.ReadBookConfig

/** The reader's frame: its binding, view model and the look of the page from ReadBookConfig. */
abstract class BaseReadBookActivity :
    VMBaseActivity<ActivityBookReadBinding, ReadBookViewModel>() {

    override val binding by lazy { ActivityBookReadBinding.inflate(layoutInflater) }
    val viewModel by viewModels<ReadBookViewModel>()

    override fun setupWindow() {
        updateSystemUi()
    }

    /** Runs an action of a reader panel. */
    fun performReadAction(action: () -> Unit) = action()

    /** Light or dark status-bar icons as the current style asks. */
    fun updateSystemUi() {
        window.decorView.systemUiVisibility =
            if (ReadBookConfig.durConfig.curStatusIconDark()) android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
