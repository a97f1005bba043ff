package com.belmetro.read.page.rss.article

import android.content.Intent
import android.os.Bundle
import android.util.Xml
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.read.ui.ListObserver
import app.ui.ToastUtils
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityRssSourceBinding
import com.belmetro.read.page.rss.read.ReadRssActivity
import com.belmetro.read.sql.entities.RssArticle
import com.google.android.gms.internal.ads.pg0
import http.HttpClients
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser

/** The articles of an RSS source's feed (intent "url"); a tap reads one. */
class RssSortActivity : BaseActivity<ActivityRssSourceBinding>(), RssArticlesAdapter1.CallBack {
    override val binding by lazy { ActivityRssSourceBinding.inflate(layoutInflater) }
    private val adapter by lazy { RssArticlesAdapter1(this, this) }
    val articles = MutableLiveData<List<RssArticle>>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvImportLocal.visibility = android.view.View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        articles.observe(this, ListObserver({ list: List<RssArticle> -> adapter.setItems(list) }, 3))
        val url = intent.getStringExtra("url") ?: return
        lifecycleScope.launch {
            runCatching { parse(url, pg0.d({ url(url) }, 0, HttpClients.client()).string()) }
                .onSuccess { articles.value = it }
                .onFailure { ToastUtils.show(this@RssSortActivity, it.localizedMessage) }
        }
    }

    /** The feed's <item>s: title and link. */
    private fun parse(origin: String, xml: String): List<RssArticle> {
        val parser = Xml.newPullParser()
        parser.setInput(xml.reader())
        val list = ArrayList<RssArticle>()
        var title = ""
        var link = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "item" -> { title = ""; link = "" }
                parser.eventType == XmlPullParser.START_TAG && parser.name == "title" -> title = parser.nextText()
                parser.eventType == XmlPullParser.START_TAG && parser.name == "link" -> link = parser.nextText()
                parser.eventType == XmlPullParser.END_TAG && parser.name == "item" -> list.add(RssArticle(origin, title, link))
            }
        }
        return list
    }

    override fun openArticle(rssArticle: RssArticle) {
        startActivity(
            Intent(this, ReadRssActivity::class.java)
                .putExtra("title", rssArticle.title).putExtra("origin", rssArticle.origin).putExtra("link", rssArticle.link)
        )
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
