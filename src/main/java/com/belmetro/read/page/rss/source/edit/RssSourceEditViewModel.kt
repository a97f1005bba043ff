/*
 * Holds the RSS source being edited, a fresh RssSource until the edit screen puts a stored one
 * here.
 */
package com.belmetro.read.page.rss.source.edit

import android.app.Application
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.entities.RssSource

/** The source being edited. */
class RssSourceEditViewModel(application: Application) : BaseViewModel(application) {
    var rssSource = RssSource()
}
