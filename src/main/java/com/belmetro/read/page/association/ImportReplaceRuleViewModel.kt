/*
 * Reads replace rules from the text, or from the url it names, with Gson and finds each rule's
 * stored counterpart by id. Only new rules start checked, and the checked rules are stored on
 * request. Rows in allRules, checkRules and selectedStates are added together, so an index means
 * the same rule in all three.
 */
package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.GsonHolder
import app.ui.StringFormats
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReplaceRule
import com.google.gson.reflect.TypeToken

/** The replace rules a JSON text (or the JSON at a url) holds, which of them are chosen, and their import. */
class ImportReplaceRuleViewModel(application: Application) : BaseViewModel(application) {

    val allRules = ArrayList<ReplaceRule>()
    /** The same rule already stored, by row; null for a new one. */
    val checkRules = ArrayList<ReplaceRule?>()
    @JvmField
    val selectedStates = ArrayList<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val successLiveData = MutableLiveData<Int>()

    fun import(text: String) {
        execute {
            val json = importText(text)
            val rules: List<ReplaceRule> = when {
                StringFormats.isJsonArray(json) ->
                    GsonHolder.gson.fromJson(json, object : TypeToken<List<ReplaceRule>>() {}.type)
                StringFormats.isJsonObject(json) -> listOf(GsonHolder.gson.fromJson(json, ReplaceRule::class.java))
                else -> throw IllegalArgumentException(context.getString(R.string.wrong_format))
            }
            rules.forEach { rule ->
                val local = appDb.replaceRuleDao.findById(rule.id)
                allRules.add(rule)
                checkRules.add(local)
                selectedStates.add(local == null)
            }
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: "ERROR")
        }.onSuccess {
            successLiveData.postValue(allRules.size)
        }
    }

    fun importSelect() {
        // Example: with rules A, B and C and states [false, true, true], only B and C go to
        // insert.
        appDb.replaceRuleDao.insert(*allRules.filterIndexed { i, _ -> selectedStates[i] }.toTypedArray())
    }
}
