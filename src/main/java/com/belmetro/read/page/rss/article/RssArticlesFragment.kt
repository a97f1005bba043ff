/*
 * Fetches an RSS feed over HTTP and parses its items into RssArticle objects inside a
 * fragment-scoped view model. The fragment starts a load each time its view is made and forwards
 * every parsed list to the host's articles LiveData, which the host's list shows. isLoading stays
 * true until a load finishes or fails, and a failure is shown as a toast.
 */
package com.belmetro.read.page.rss.article

import android.app.Application
import android.os.Bundle
import android.util.Xml
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.listeners.MultiActionClickListener2
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.FragmentRssArticlesBinding
import com.belmetro.read.sql.entities.RssArticle
import com.google.android.gms.internal.ads.pg0
import http.HttpClients
import org.xmlpull.v1.XmlPullParser

/**
 * Reads an RSS feed (argument "url") into its host's article list (RssSortActivity); "load more" reads
 * the feed again, not while a load runs (MultiActionClickListener2).
 */
class RssArticlesFragment : VMBaseFragment<RssArticlesFragment.ArticlesViewModel>(R.layout.fragment_rss_articles) {
    val viewModel by viewModels<ArticlesViewModel>()
    lateinit var binding: FragmentRssArticlesBinding

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRssArticlesBinding.bind(view)
        binding.tvLoadMore.setOnClickListener(MultiActionClickListener2(this, 3))
        // Only a host that is RssSortActivity receives the list; under any other host the result
        // goes nowhere.
        viewModel.articles.observe(viewLifecycleOwner) { (activity as? RssSortActivity)?.articles?.value = it }
        loadMore()
    }

    /**
     * A missing "url" argument becomes an empty string, and loadMore then does nothing.
     */
    fun loadMore() = viewModel.loadMore(arguments?.getString("url").orEmpty())

    class ArticlesViewModel(application: Application) : BaseViewModel(application) {
        @JvmField var isLoading = false
        val articles = MutableLiveData<List<RssArticle>>()

        fun loadMore(url: String) {
            if (url.isEmpty()) return
            isLoading = true
            launch({
                // Each result replaces the whole list rather than adding to it.
                articles.value = parse(url, pg0.d({ url(url) }, 0, HttpClients.client()).string())
                isLoading = false
            }, {
                isLoading = false
                ToastUtils.show(getApplication(), it.localizedMessage)
            })
        }

        /** The feed's <item>s: title and link. */
        private fun parse(origin: String, xml: String): List<RssArticle> {
            val parser = Xml.newPullParser()
            parser.setInput(xml.reader())
            val list = ArrayList<RssArticle>()
            var title = ""
            var link = ""
            // Example: <item><title>A</title><link>u</link></item> yields RssArticle(origin, "A",
            // "u"); a channel title read before the first item is cleared when that item starts.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when {
                    // Resetting at each item start keeps an item without a link from taking the
                    // previous item's link.
                    parser.eventType == XmlPullParser.START_TAG && parser.name == "item" -> { title = ""; link = "" }
                    parser.eventType == XmlPullParser.START_TAG && parser.name == "title" -> title = parser.nextText()
                    parser.eventType == XmlPullParser.START_TAG && parser.name == "link" -> link = parser.nextText()
                    parser.eventType == XmlPullParser.END_TAG && parser.name == "item" -> list.add(RssArticle(origin, title, link))
                }
            }
            return list
        }
    }
}
