/*
 * Shows the login UI for a source taken from the launching intent. Once the view model has loaded
 * the source, one without a loginUi gets a web-page login fragment in fragment_container, and any
 * other gets SourceLoginDialog.
 */
package com.belmetro.read.page.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivitySourceLoginBinding

class SourceLoginActivity : VMBaseActivity<ActivitySourceLoginBinding, SourceLoginViewModel>() {

    override val binding by lazy { ActivitySourceLoginBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<SourceLoginViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.initData(intent) {
            // Sources without a custom login UI log in through a web page
            if (it.loginUi.isNullOrEmpty()) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, WebViewLoginFragment(), "webViewLogin")
                    .commit()
            } else {
                // The dialog is built by reflection, given only an empty Bundle as arguments, and
                // tagged with its simple class name.
                val dialog: DialogFragment = SourceLoginDialog::class.java.newInstance()
                dialog.arguments = Bundle()
                dialog.show(supportFragmentManager, SourceLoginDialog::class.simpleName)
            }
        }
    }
}
