/*
 * Shows one of two bundled text assets in a scrolling page, chosen by the "type" intent extra. The
 * title bar gets a matching title, and its left button closes the activity.
 */
package com.belmetro.read.page.secret

import android.os.Bundle
import com.belmetro.read.R
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.PageSecretBinding
import global.AppContext
import titlebar.TitleBarListener

class SecretActivity : BaseActivity<PageSecretBinding>() {

    public override val binding by lazy {
        PageSecretBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        // A missing extra defaults to 0 and shows the privacy policy. Any other value, such as 1,
        // shows the disclaimer.
        if (intent.getIntExtra("type", 0) == 0) {
            binding.bar.setTitle(getString(R.string.privacy_policy))
            // use closes the asset stream once the whole file is read into memory. Kotlin's
            // String(ByteArray) then decodes it as UTF-8.
            val data = AppContext.appCtx.assets.open("privacy.txt").use { it.readBytes() }
            binding.content.text = String(data)
        } else {
            binding.bar.setTitle(getString(R.string.disclaimer))
            val data = AppContext.appCtx.assets.open("privacy1.txt").use { it.readBytes() }
            binding.content.text = String(data)
        }
        binding.bar.setOnTitleBarListener(
            object : TitleBarListener {
                // The left button only closes the page. The right button and title clicks do
                // nothing.
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

                override fun onTitleClick() {

                }
            }
        )

    }



}
