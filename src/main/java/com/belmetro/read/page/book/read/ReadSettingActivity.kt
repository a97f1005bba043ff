/*
 * Shows reader toggles for volume-key paging, automatic source change and text selection, plus a
 * title bar whose left button closes the screen. Each switch starts from a stored boolean and is
 * then handed a listener that receives this activity.
 */
package com.belmetro.read.page.book.read

import android.os.Bundle
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityReadSettingBinding
import titlebar.TitleBarListener
import app.read.ui.AutoChangeSourceListener
import app.read.ui.SelectTextCheckListener
import app.read.ui.VolumeKeyCheckListener
import util.getBoolean

class ReadSettingActivity : BaseActivity<ActivityReadSettingBinding>(0) {

    /**
     * The binding is built once, on first access, under a lock. The factory gets false, so it does
     * not call setContentView itself.
     */
    public override val binding: ActivityReadSettingBinding by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BindingFactory(this, false)
    )

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })
        // Each switch is set before its listener is attached, so restoring the stored value cannot
        // trigger the listener. Every key passes true as its default.
        binding.volumeKeyPageSwitch.setChecked(getBoolean("volumeKeyPage", true))
        binding.volumeKeyPageSwitch.setOnCheckedChangeListener(VolumeKeyCheckListener(this))
        binding.autoChangeSourceSwitch.setChecked(getBoolean("autoChangeSource", true))
        binding.autoChangeSourceSwitch.setOnCheckedChangeListener(AutoChangeSourceListener(this))
        binding.selectTextSwitch.setChecked(getBoolean("selectText", true))
        binding.selectTextSwitch.setOnCheckedChangeListener(SelectTextCheckListener(this))
    }
}
