package com.belmetro.read.page.main.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.belmetro.read.page.config.CoverConfigFragment
import com.belmetro.read.page.config.WelcomeConfigFragment
import androidx.preference.PreferenceFragmentCompat
import app.bridge.MultiDispatcher
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.page.about.AppLogDialog

/** The "my" settings, on the settings page (ReadSettingActivity): holds MyPreferenceFragment. */
class MyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.pre_fragment }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.pre_fragment, MyPreferenceFragment()).commit()
    }

    /**
     * The theme mode (0 follow the system, 1 day, 2 night); a change is applied once the list closes (MultiDispatcher).
     * The welcome images (WelcomeConfigFragment), default covers (CoverConfigFragment) and the log open from here.
     */
    class MyPreferenceFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
                addPreference(ListPreference(requireContext()).apply {
                    key = "themeMode"
                    setTitle(R.string.theme_mode)
                    entries = resources.getStringArray(R.array.theme_mode)
                    entryValues = arrayOf("0", "1", "2")
                    setDefaultValue("0")
                    summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                    onPreferenceChangeListener = MultiDispatcher(this@MyPreferenceFragment, 0)
                })
                // each opens its page in place of this list
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.welcome_image)
                    fragment = WelcomeConfigFragment::class.java.name
                })
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.default_cover)
                    fragment = CoverConfigFragment::class.java.name
                })
                // the app's log (AppLogDialog)
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.log)
                    setOnPreferenceClickListener {
                        AppLogDialog().show(childFragmentManager, "appLogDialog")
                        true
                    }
                })
            }
        }

        fun applyThemeMode() {
            AppCompatDelegate.setDefaultNightMode(
                when (PrefsUtils.getString(requireContext(), "themeMode", "0")) {
                    "1" -> AppCompatDelegate.MODE_NIGHT_NO
                    "2" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }
}
