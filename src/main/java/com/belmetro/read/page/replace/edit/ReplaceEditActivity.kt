/*
 * Loads a replace rule by the "id" extra, or starts a new one, fills the form from it, and on save
 * copies the form back into that same object, writes it and closes. Help text comes from a
 * markdown asset rendered into a dialog.
 */
package com.belmetro.read.page.replace.edit

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.markdown.ExtensionRegistrar
import app.read.ui.ViewClickDispatcher
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityReplaceEditBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReplaceRule
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import org.commonmark.parser.Parser

/** Edits a replace rule (intent "id", else a new one): name, pattern, replacement, regex or not. */
class ReplaceEditActivity : BaseActivity<ActivityReplaceEditBinding>() {
    override val binding by lazy { ActivityReplaceEditBinding.inflate(layoutInflater) }
    private lateinit var rule: ReplaceRule

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes -1, and an empty lookup falls back to a new ReplaceRule, so the
        // form then shows that rule's defaults.
        rule = appDb.replaceRuleDao.findById(intent.getLongExtra("id", -1)) ?: ReplaceRule()
        binding.etName.setText(rule.name)
        binding.etPattern.setText(rule.pattern)
        binding.etReplacement.setText(rule.replacement)
        binding.cbRegex.isChecked = rule.isRegex
        binding.tvRegexHelp.setOnClickListener(ViewClickDispatcher(this, 3))
        binding.tvSave.setOnClickListener {
            rule.name = binding.etName.text.toString()
            rule.pattern = binding.etPattern.text.toString()
            rule.replacement = binding.etReplacement.text.toString()
            rule.isRegex = binding.cbRegex.isChecked
            // Fields left empty are stored as empty strings, and the screen closes right after the
            // write.
            appDb.replaceRuleDao.insert(rule)
            finish()
        }
    }

    /** Shows the help text assets/help/<name>.md, rendered from its markdown (tables too). */
    fun showHelp(name: String) {
        // Reads the whole asset as UTF-8 text; use closes the stream, and a missing asset makes
        // open throw.
        val text = assets.open("help/$name.md").use { it.readBytes().toString(Charsets.UTF_8) }
        val markwon = Markwon.builder(this).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureParser(builder: Parser.Builder) {
                builder.extensions(listOf(ExtensionRegistrar()))
            }
        }).build()
        // toMarkdown parses and renders the text into styled text; the dialog has no buttons and
        // closes on back or an outside tap.
        AlertDialog.Builder(this).setMessage(markwon.toMarkdown(text)).show()
    }
}
