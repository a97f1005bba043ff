/*
 * Shows the about screen. The binding is inflated by hand on first access, and the version line is
 * filled from AppConst.appInfo. The title bar's left button closes the activity, while title and
 * right clicks do nothing.
 */
package com.belmetro.read.page.about

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.hjq.bar.TitleBar
import com.belmetro.read.R
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.constant.AppConst
import com.belmetro.read.databinding.ActivityAboutBinding
import titlebar.TitleBarListener

class AboutActivity : BaseActivity<ActivityAboutBinding>(0) {
    /**
     * Inflates the layout with no parent and checks that each required child exists, throwing
     * NullPointerException with the missing id's resource name. SYNCHRONIZED ensures only one
     * inflation even if several threads read binding first.
     */
    public override val binding by lazy( mode = LazyThreadSafetyMode.SYNCHRONIZED){
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // This lookup and the one for the last id only verify that the views are present, and the
        // binding does not keep them.
        ViewBindings.findChildViewById<ImageView>(view, 2131296776)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296776))
        val titleBar = ViewBindings.findChildViewById<TitleBar>(view, R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        val tvVersion = ViewBindings.findChildViewById<TextView>(view, 2131297581)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297581))
        ViewBindings.findChildViewById<TextView>(view, 2131297652)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297652))
        ActivityAboutBinding(view as ConstraintLayout, titleBar, tvVersion)
    }

    override fun initView(bundle: Bundle?) {
        // The version name is passed as the format argument of R.string.read_version.
        binding.tvVersion.text = getString(R.string.read_version, AppConst.appInfo.value.versionName)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                this@AboutActivity.finish()
            }

            override fun onTitleClick() {}
            override fun onRightClick() {}
        })
    }
}
