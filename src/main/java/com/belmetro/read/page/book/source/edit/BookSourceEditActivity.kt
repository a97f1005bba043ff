/*
 * Edits one book source. initView loads it by the "sourceUrl" extra, or keeps a blank BookSource,
 * and copies its fields into the edit texts. save reads the texts back into a copy of the source,
 * stores it and finishes with RESULT_OK.
 */
package com.belmetro.read.page.book.source.edit

import android.app.Activity
import android.os.Bundle
import app.ui.ToastUtils
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityBookSourceEditBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** Edits the source of extra "sourceUrl" (a new one without it); saving stores it and finishes with RESULT_OK. */
class BookSourceEditActivity : BaseActivity<ActivityBookSourceEditBinding>() {

    override val binding by lazy { ActivityBookSourceEditBinding.inflate(layoutInflater) }
    /**
     * Replaced by the stored source when the extra names one; otherwise it stays a new, empty
     * source.
     */
    private var source = BookSource()

    override fun initView(savedInstanceState: Bundle?) {
        intent.getStringExtra("sourceUrl")?.let { appDb.bookSourceDao.getBookSource(it) }?.let { source = it }
        with(binding) {
            editUrl.setText(source.bookSourceUrl)
            editName.setText(source.bookSourceName)
            editGroup.setText(source.bookSourceGroup)
            editSearchUrl.setText(source.searchUrl)
            editRuleSearch.setText(source.ruleSearch)
            editRuleBookInfo.setText(source.ruleBookInfo)
            editRuleToc.setText(source.ruleToc)
            editRuleContent.setText(source.ruleContent)
            btnSave.setOnClickListener { save() }
        }
    }

    private fun save() = with(binding) {
        val url = editUrl.text.toString().trim()
        // An empty url stops the save with a toast and nothing is written.
        if (url.isEmpty()) return@with ToastUtils.show(this@BookSourceEditActivity, getString(com.belmetro.read.R.string.source_url_empty))
        // When the url has changed, the row under the old url is deleted first, so a rename leaves
        // no copy under the old url.
        if (url != source.bookSourceUrl) appDb.bookSourceDao.getBookSource(source.bookSourceUrl)?.let { appDb.bookSourceDao.delete(it) }
        // A blank group is stored as null, and lastUpdateTime is set to the time of this save.
        appDb.bookSourceDao.insert(
            source.copy(
                bookSourceUrl = url, bookSourceName = editName.text.toString(),
                bookSourceGroup = editGroup.text.toString().ifBlank { null }, searchUrl = editSearchUrl.text.toString(),
                ruleSearch = editRuleSearch.text.toString(), ruleBookInfo = editRuleBookInfo.text.toString(),
                ruleToc = editRuleToc.text.toString(), ruleContent = editRuleContent.text.toString(),
                lastUpdateTime = System.currentTimeMillis()
            )
        )
        setResult(Activity.RESULT_OK)
        finish()
    }
}
