package com.belmetro.read.page.rss.article

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.listeners.MultiActionClickListener2
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.FragmentRssArticlesBinding
import com.belmetro.read.model.webBook.AnalyzeRule
import kotlin.reflect.KProperty

/** The article titles of an RSS feed (argument "url"); "load more" reads the feed (again). */
class RssArticlesFragment : VMBaseFragment<RssArticlesFragment.ArticlesViewModel>(R.layout.fragment_rss_articles) {
    val viewModel by viewModels<ArticlesViewModel>()
    lateinit var binding: FragmentRssArticlesBinding

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRssArticlesBinding.bind(view)
        binding.tvLoadMore.setOnClickListener(MultiActionClickListener2(this, 3))
        viewModel.titles.observe(viewLifecycleOwner) {
            binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, it)
        }
        loadMore()
    }

    fun loadMore() = viewModel.loadMore(arguments?.getString("url").orEmpty())

    class ArticlesViewModel(application: Application) : BaseViewModel(application) {
        @JvmField var isLoading = false
        val titles = MutableLiveData<List<String>>(emptyList())

        fun loadMore(url: String) {
            if (url.isEmpty()) return
            isLoading = true
            launch({
                val xml = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AnalyzeRule.getText(url) }
                titles.value = Regex("<item>.*?<title>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</title>", RegexOption.DOT_MATCHES_ALL)
                    .findAll(xml).map { it.groupValues[1].trim() }.toList()
                isLoading = false
            }, { isLoading = false })
        }
    }

    companion object {
        @JvmField val delegatedProperties = arrayOf<@JvmSuppressWildcards KProperty<Any>>()
    }
}
