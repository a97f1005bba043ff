package com.belmetro.read.page.main.my

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.sql.appDb

/** The mine page's TOC rules: each txt chapter-title rule kept (imported ones), its name over its regex. */
class AllTocRulesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.mine_directory)
        val rules = appDb.txtTocRuleDao.all.map { "${it.name}\n${it.rule}" }
        setContentView(ListView(this).apply {
            id = R.id.list_view
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, rules)
        })
    }
}
