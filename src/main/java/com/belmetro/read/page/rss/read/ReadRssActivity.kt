/*
 * Hosts a web view for one RSS article: the view model resolves the URL and star state from the
 * intent, and the activity loads the URL and labels the star button as each value arrives.
 */
package com.belmetro.read.page.rss.read

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.listeners.RssFunctionObserver
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityRssReadBinding

/** Reads an RSS article (see ReadRssViewModel) in a web view, titled by the "title" extra; star keeps it in the favourites. */
class ReadRssActivity : VMBaseActivity<ActivityRssReadBinding, ReadRssViewModel>() {

    override val binding by lazy { ActivityRssReadBinding.inflate(layoutInflater) }
    val viewModel by viewModels<ReadRssViewModel>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title")
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.tvStar.setOnClickListener { viewModel.toggleStar() }
        viewModel.initData(intent)
    }

    override fun observeEvents() {
        viewModel.urlLiveData.observe(this, RssFunctionObserver({ url: String -> binding.webView.loadUrl(url) }, 3))
        // The label offers the opposite action: unstar when the article is starred, favourite
        // otherwise.
        viewModel.starred.observe(this) { binding.tvStar.setText(if (it) R.string.rss_unstar else R.string.rss_favorites) }
    }

    override fun onDestroy() {
        // Releases the web view's resources when the screen goes away.
        binding.webView.destroy()
        super.onDestroy()
    }
}
