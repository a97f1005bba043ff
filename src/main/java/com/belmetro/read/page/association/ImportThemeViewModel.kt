/*
 * Reads theme configs out of a JSON text and holds them as rows for a chooser, then saves the
 * chosen ones. importSource runs importText on the given text inside execute and parses the result
 * as either an array or a single object. It then matches each theme by name against
 * ThemeConfig.configList and appends one entry to each of three lists. A failure posts its message
 * to errorLiveData, and success posts the row count to successLiveData. importSelect must run
 * after a successful parse, because it walks the same lists.
 */
package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.GsonHolder
import app.ui.StringFormats
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.manage.config.ThemeConfig
import com.google.gson.reflect.TypeToken

/** The themes a JSON text (or the JSON at a url) holds, which of them are chosen, and their import. */
class ImportThemeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * allSources, checkSources and selectStatus are parallel: index i in each refers to the same
     * theme. importSource appends to all three together and nothing here clears them.
     */
    val allSources = ArrayList<ThemeConfig.Config>()
    /** The theme of the same name already saved, by row; null for a new one. */
    val checkSources = ArrayList<ThemeConfig.Config?>()
    @JvmField
    val selectStatus = ArrayList<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val successLiveData = MutableLiveData<Int>()

    /**
     * An empty list counts as all selected, because all on no elements is true; selectCount for
     * [true, false, true] is 2.
     */
    val isSelectAll: Boolean get() = selectStatus.all { it }
    val selectCount: Int get() = selectStatus.count { it }

    fun importSource(text: String) {
        execute {
            val json = importText(text)
            val themes: List<ThemeConfig.Config> = when {
                StringFormats.isJsonArray(json) ->
                    GsonHolder.getGson().fromJson(json, object : TypeToken<List<ThemeConfig.Config>>() {}.type)
                // A lone object is wrapped in a one-element list, so the loop below treats both
                // shapes alike; any other text throws, and onError shows the wrong_format message.
                StringFormats.isJsonObject(json) -> listOf(GsonHolder.getGson().fromJson(json, ThemeConfig.Config::class.java))
                else -> throw IllegalArgumentException(context.getString(R.string.wrong_format))
            }
            themes.forEach { theme ->
                val local = ThemeConfig.configList.firstOrNull { it.themeName == theme.themeName }
                allSources.add(theme)
                checkSources.add(local)
                // A row starts checked when no saved theme has this name, or when one has it but
                // is not equal to the imported one; an equal saved copy starts unchecked.
                selectStatus.add(local == null || local != theme)
            }
        }.onError {
            // Falls back to "ERROR" when the exception carries no message.
            errorLiveData.postValue(it.localizedMessage ?: "ERROR")
        }.onSuccess {
            successLiveData.postValue(allSources.size)
        }
    }

    /**
     * Index i of selectStatus is read for row i, which holds because importSource fills both lists
     * in step.
     */
    fun importSelect() {
        allSources.forEachIndexed { i, theme -> if (selectStatus[i]) ThemeConfig.addConfig(theme) }
    }
}
