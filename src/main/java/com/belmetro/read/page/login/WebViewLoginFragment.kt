package com.belmetro.read.page.login

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.belmetro.read.R

/** Logs in to a source through its login page, in a web view that keeps the site's cookies. */
class WebViewLoginFragment : Fragment(R.layout.fragment_web_view_login) {
    private val viewModel by activityViewModels<SourceLoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view as WebView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        viewModel.source?.loginUrl?.let { webView.loadUrl(it) }
    }
}
