package com.belmetro.read.page.rss.source.edit

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import app.read.config.DialogResultHandler
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityRssSourceEditBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssSource

/**
 * Edits an RSS source (intent "sourceUrl", else a new one): name and address; a source copied as
 * JSON can be pasted in.
 */
class RssSourceEditActivity : VMBaseActivity<ActivityRssSourceEditBinding, RssSourceEditViewModel>() {
    override val binding by lazy { ActivityRssSourceEditBinding.inflate(layoutInflater) }
    val viewModel: RssSourceEditViewModel by viewModels()

    /** Takes a source's JSON text (pasted) and shows the source it holds. */
    private val importText = DialogResultHandler(this, 1)

    override fun initView(savedInstanceState: Bundle?) {
        intent.getStringExtra("sourceUrl")?.let { appDb.rssSourceDao.getByKey(it) }?.let { viewModel.rssSource = it }
        upSourceView(viewModel.rssSource)
        binding.tvPaste.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            importText.onActivityResult(clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        }
        binding.tvSave.setOnClickListener {
            val source = viewModel.rssSource.copy(
                sourceName = binding.etName.text.toString(), sourceUrl = binding.etUrl.text.toString()
            )
            appDb.rssSourceDao.insert(source)
            finish()
        }
    }

    fun upSourceView(source: RssSource) {
        binding.etName.setText(source.sourceName)
        binding.etUrl.setText(source.sourceUrl)
    }

    /** A source read from a text: shown in the fields. */
    class ImportCallback(private val activity: RssSourceEditActivity) : (RssSource) -> Unit {
        override fun invoke(source: RssSource) = activity.upSourceView(source)
    }
}
