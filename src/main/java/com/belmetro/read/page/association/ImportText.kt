package com.belmetro.read.page.association

import app.ui.StringFormats
import http.HttpClients
import okhttp3.Request

/** What an import dialog reads: the text itself, or what is found at it when it is a url. */
internal fun importText(text: String): String = text.trim().let {
    if (StringFormats.isAbsUrl(it)) HttpClients.client().newCall(Request.Builder().url(it).build()).execute().use { r -> r.body!!.string() } else it
}
