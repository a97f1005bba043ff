/*
 * The submit button hands its click to a listener that holds this activity, while the activity
 * itself only reacts to the view model's result: once resultLiveData emits, it shows a
 * confirmation toast and closes.
 */
package com.belmetro.read.page.feed

import app.listeners.MultiTargetClickListener
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityFeedbackBinding
import titlebar.TitleBarListener

/** A text box whose content is sent as the user's feedback; the screen closes once it is sent. */
class FeedbackActivity : VMBaseActivity<ActivityFeedbackBinding, FeedBackViewModel>() {

    /**
     * The field is kept as a Lazy and exposed to Java through JvmField, so the view model is
     * created on the first value access, in initView at the latest.
     */
    @JvmField
    val viewModelLazy = viewModels<FeedBackViewModel>()

    public override val binding by lazy { ActivityFeedbackBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() = finish()
            override fun onTitleClick() = Unit
            override fun onRightClick() = Unit
        })
        binding.tvSubmit.setOnClickListener(MultiTargetClickListener(this, 2))
        viewModelLazy.value.resultLiveData.observe(this) {
            ToastUtils.toastText(this, getString(R.string.channel_feedback_sent))
            finish()
        }
    }
}
