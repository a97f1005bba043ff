package com.belmetro.read.page.association

import androidx.appcompat.app.AppCompatActivity

/** Shows the import dialog of kind (see BaseAssociationViewModel) for text; the activity closes with it. */
fun AppCompatActivity.showImportDialog(kind: String, text: String) {
    val dialog = when (kind) {
        "bookSource" -> ImportBookSourceDialog(text, true)
        "rssSource" -> ImportRssSourceDialog(text, true)
        "replaceRule" -> ImportReplaceRuleDialog(text, true)
        "theme" -> ImportThemeDialog(text, true)
        "txtRule" -> ImportTxtTocRuleDialog(text, true)
        "httpTts" -> ImportHttpTtsDialog(text, true)
        else -> return finish()
    }
    dialog.show(supportFragmentManager, kind)
}
