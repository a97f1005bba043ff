/*
 * Parses txt TOC rules from the text that importText yields and keeps them as chooser rows, then
 * inserts the chosen ones into the database. A parse failure wrapped in a Result is rethrown by
 * getOrThrow, so it reaches onError like a format error. Each rule is looked up by id in
 * txtTocRuleDao, and its row starts checked only when no stored rule has that id. importSelect
 * inserts every checked row in a single call.
 */
package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.StringFormats
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.TxtTocRule

/** The txt TOC rules a JSON text (or the JSON at a url) holds, which of them are chosen, and their import. */
class ImportTxtTocRuleViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Parallel to checkSources and selectStatus: index i in all three belongs to the same rule.
     */
    @JvmField
    val allSources = ArrayList<TxtTocRule>()
    /** The same rule already stored, by row; null for a new one. */
    val checkSources = ArrayList<TxtTocRule?>()
    @JvmField
    val selectStatus = ArrayList<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val successLiveData = MutableLiveData<Int>()

    /**
     * True for an empty list; selectCount for [true, false] is 1.
     */
    val isSelectAll: Boolean get() = selectStatus.all { it }
    val selectCount: Int get() = selectStatus.count { it }

    fun importSource(text: String) {
        execute {
            val json = importText(text)
            val rules = when {
                StringFormats.isJsonArray(json) -> TxtTocRule.fromJsonArray(json).getOrThrow()
                StringFormats.isJsonObject(json) -> listOf(TxtTocRule.fromJson(json).getOrThrow())
                else -> throw IllegalArgumentException(context.getString(R.string.wrong_format))
            }
            rules.forEach { rule ->
                val local = appDb.txtTocRuleDao.get(rule.id)
                allSources.add(rule)
                checkSources.add(local)
                // A rule already stored starts unchecked, even when its fields differ from the
                // imported one.
                selectStatus.add(local == null)
            }
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: "ERROR")
        }.onSuccess {
            successLiveData.postValue(allSources.size)
        }
    }

    fun importSelect() {
        // For statuses [true, false, true], rows 0 and 2 are spread into one insert; with none
        // checked, insert gets no arguments.
        appDb.txtTocRuleDao.insert(*allSources.filterIndexed { i, _ -> selectStatus[i] }.toTypedArray())
    }
}
