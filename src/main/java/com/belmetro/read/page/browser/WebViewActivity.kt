package com.belmetro.read.page.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels
import androidx.camera.core.impl.utils.futures.a
import app.browser.WebDownloadListener
import app.browser.WebViewLongClickListener
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityWebViewBinding
import com.belmetro.read.page.document.HandleFileContract

/**
 * Shows the page at the "url" extra (titled by "title"). Files it links are offered for download;
 * a long press on an image saves it to a folder, chosen once and then kept under imagePathKey.
 */
class WebViewActivity : VMBaseActivity<ActivityWebViewBinding, WebViewModel>() {

    public override val binding by lazy { ActivityWebViewBinding.inflate(layoutInflater) }
    val viewModel by viewModels<WebViewModel>()

    @JvmField
    var imageUrl: String? = null

    @JvmField
    val imagePathKey = "imagePath"

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val saveImageLauncher = registerForActivityResult(HandleFileContract(), a(this, 0) as ActivityResultCallback<HandleFileContract.Result>)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.setDownloadListener(WebDownloadListener(this))
        binding.webView.setOnLongClickListener(WebViewLongClickListener(this))
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it, viewModel.requestHeaders) }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
