/*
 * Shows two image preferences, for the day and night default covers, plus an entry that opens
 * CoverRuleConfigDialog. Each image preference launches selectImage with its own request code: 111
 * for day and 112 for night. The picked result goes to the CallbackDispatcher registered here.
 */
package com.belmetro.read.page.config

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import app.ui2.CallbackDispatcher
import com.belmetro.read.R
import com.belmetro.read.utils.SelectImageContract

/** The default book covers (day and night): a picked image is copied and its path kept (CallbackDispatcher). */
class CoverConfigFragment : ImageConfigFragment() {
    @JvmField val coverRequestCode = 111
    @JvmField val darkCoverRequestCode = 112
    /**
     * Overrides ImageConfigFragment's abstract launcher and is registered at construction, as
     * result launchers must be.
     */
    override val selectImage = registerForActivityResult(SelectImageContract(), CallbackDispatcher(this, 6) as ActivityResultCallback<SelectImageContract.Result>)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
            addPreference(imagePreference("defaultCover", R.string.default_cover, coverRequestCode))
            addPreference(imagePreference("defaultCoverDark", R.string.default_cover_dark, darkCoverRequestCode))
            addPreference(Preference(requireContext()).apply {
                setTitle(R.string.cover_rule)
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                setOnPreferenceClickListener { CoverRuleConfigDialog().show(childFragmentManager, "coverRuleConfig"); true }
            })
        }
    }
}
