package com.belmetro.read.model

import app.ui.GsonHolder
import app.ui.PrefsUtils
import global.AppContext

/** The rule finding a book's cover on the web (a search url and the cover's rule), kept in the preferences under "coverRule". */
object BookCover {
    private const val coverRuleKey = "coverRule"

    fun getCoverRule(): CoverRule? = PrefsUtils.getString(AppContext.get(), coverRuleKey)?.let {
        runCatching { GsonHolder.getGson().fromJson(it, CoverRule::class.java) }.getOrNull()
    }

    fun saveCoverRule(rule: CoverRule) {
        PrefsUtils.putString(AppContext.get(), coverRuleKey, GsonHolder.getGson().toJson(rule))
    }

    fun delCoverRule() = PrefsUtils.putString(AppContext.get(), coverRuleKey, null)

    data class CoverRule(
        var enable: Boolean = true,
        var searchUrl: String,
        var coverRule: String,
        var concurrentRate: String? = null,
        var loginUrl: String? = null,
        var loginUi: String? = null,
        var header: String? = null,
        var jsLib: String? = null
    ) {
        /** Java's call with defaults: a set bit of mask (1 the first parameter) leaves that parameter at its default. */
        constructor(
            enable: Boolean, searchUrl: String, coverRule: String, concurrentRate: String?, loginUrl: String?,
            loginUi: String?, header: String?, jsLib: String?, mask: Int, marker: Any?
        ) : this(
            if (mask and 1 != 0) true else enable, searchUrl, coverRule,
            if (mask and 8 != 0) null else concurrentRate, if (mask and 16 != 0) null else loginUrl,
            if (mask and 32 != 0) null else loginUi, if (mask and 64 != 0) null else header,
            if (mask and 128 != 0) null else jsLib
        )
    }
}
