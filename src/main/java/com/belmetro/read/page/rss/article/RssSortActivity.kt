/*
 * Shows the articles of one feed: RssArticlesFragment, added under the list, fetches the feed
 * named by the "url" extra and writes the result into articles, which fills the adapter. Tapping
 * an article opens ReadRssActivity with its title, origin and link.
 */
package com.belmetro.read.page.rss.article

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.belmetro.read.R
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.read.ui.ListObserver
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityRssSourceBinding
import com.belmetro.read.page.rss.read.ReadRssActivity
import com.belmetro.read.sql.entities.RssArticle

/** The articles of an RSS source's feed (intent "url"), read by RssArticlesFragment; a tap reads one. */
class RssSortActivity : BaseActivity<ActivityRssSourceBinding>(), RssArticlesAdapter1.CallBack {
    override val binding by lazy { ActivityRssSourceBinding.inflate(layoutInflater) }
    private val adapter by lazy { RssArticlesAdapter1(this, this) }
    val articles = MutableLiveData<List<RssArticle>>()

    override fun initView(savedInstanceState: Bundle?) {
        // The layout is shared with RssSourceActivity, whose import button has no use here.
        binding.tvImportLocal.visibility = android.view.View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        articles.observe(this, ListObserver({ list: List<RssArticle> -> adapter.setItems(list) }, 3))
        // the feed is read by RssArticlesFragment under the list
        binding.root.addView(FrameLayout(this).apply { id = R.id.fl_content })
        // Without a url no fragment is added, and the list stays empty.
        val url = intent.getStringExtra("url") ?: return
        // On recreation the fragment manager restores the fragment; commitNow attaches it before
        // initView returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, RssArticlesFragment().apply { arguments = bundleOf("url" to url) }).commitNow()
        }
    }

    override fun openArticle(rssArticle: RssArticle) {
        startActivity(
            Intent(this, ReadRssActivity::class.java)
                .putExtra("title", rssArticle.title).putExtra("origin", rssArticle.origin).putExtra("link", rssArticle.link)
        )
    }
}
