/*
 * Lists the stored favourite articles from rssStarDao and opens a tapped one in ReadRssActivity,
 * which checks its star state again from the origin and link passed.
 */
package com.belmetro.read.page.rss.favorites

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityRssFavoritesBinding
import com.belmetro.read.page.rss.read.ReadRssActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssStar

/** The favourite RSS articles, newest first; one opens in ReadRssActivity. */
class RssFavoritesActivity : BaseActivity<ActivityRssFavoritesBinding>(), RssFavoritesAdapter.CallBack {

    override val binding by lazy { ActivityRssFavoritesBinding.inflate(layoutInflater) }
    val adapter by lazy { RssFavoritesAdapter(this, this) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun observeEvents() {
        // Each list the DAO's LiveData delivers replaces the adapter's items while the activity is
        // started.
        appDb.rssStarDao.observeAll().observe(this) { adapter.setItems(it) }
    }

    override fun openFavorite(rssStar: RssStar) {
        // These are the same extras RssSortActivity sends, so ReadRssViewModel handles a favourite
        // and a fresh article alike.
        startActivity(
            Intent(this, ReadRssActivity::class.java)
                .putExtra("title", rssStar.title)
                .putExtra("origin", rssStar.origin)
                .putExtra("link", rssStar.link)
        )
    }
}
