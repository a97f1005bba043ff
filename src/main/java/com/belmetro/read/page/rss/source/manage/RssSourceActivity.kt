package com.belmetro.read.page.rss.source.manage

import android.content.Intent
import android.os.Bundle
import com.belmetro.read.page.rss.source.edit.RssSourceEditActivity
import com.belmetro.read.page.rss.article.RssSortActivity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DialogUtils
import app.ui.ToastUtils
import app.ui.readText
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ActivityRssSourceBinding
import com.belmetro.read.databinding.ItemRssSourceBinding
import com.belmetro.read.page.association.ImportRssSourceDialog
import com.belmetro.read.page.document.HandleFileContract
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssSource

/** The stored RSS sources; more are imported from a file through ImportRssSourceDialog. */
class RssSourceActivity : BaseActivity<ActivityRssSourceBinding>() {

    override val binding by lazy { ActivityRssSourceBinding.inflate(layoutInflater) }
    val adapter by lazy { SourceAdapter() }

    /** The picked file's text goes to the import dialog; a file that can't be read is reported. */
    val importDoc = registerForActivityResult(HandleFileContract()) { result ->
        runCatching {
            result.uri?.let { DialogUtils.showDialog(this, ImportRssSourceDialog(readText(it), false)) }
        }.onFailure {
            ToastUtils.show(this, "readTextError:" + it.localizedMessage)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tvImportLocal.setOnClickListener {
            importDoc.launch { mode = HandleFileContract.FILE }
        }
    }

    override fun observeEvents() {
        appDb.rssSourceDao.observeAll().observe(this) { adapter.setItems(it) }
    }

    inner class SourceAdapter : RecyclerAdapter<RssSource, ItemRssSourceBinding>(this) {
        override fun onCreateBinding(parent: ViewGroup) = ItemRssSourceBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemRssSourceBinding, item: RssSource, payloads: MutableList<Any>) {
            binding.tvName.text = item.sourceName
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemRssSourceBinding) {
            // a tap reads the source's articles, a long press edits it
            binding.root.setOnClickListener {
                getItem(holder.layoutPosition)?.let {
                    startActivity(Intent(this@RssSourceActivity, RssSortActivity::class.java).putExtra("url", it.sourceUrl))
                }
            }
            binding.root.setOnLongClickListener {
                getItem(holder.layoutPosition)?.let {
                    startActivity(Intent(this@RssSourceActivity, RssSourceEditActivity::class.java).putExtra("sourceUrl", it.sourceUrl))
                }
                true
            }
        }
    }
}
