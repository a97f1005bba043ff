/*
 * Builds the "my" settings list in code: MyFragment makes a bare container and, on first creation,
 * adds MyPreferenceFragment into it. The theme list stores a string under "themeMode", and
 * applyThemeMode reads that key through PrefsUtils and maps it to an AppCompat night mode, so the
 * stored strings and that mapping must stay in step. The other entries only open another fragment,
 * an activity or the log dialog.
 */
package com.belmetro.read.page.main.my

import android.content.Intent
import android.os.Bundle
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity
import com.belmetro.read.page.book.source.manage.BookSourceActivity
import com.belmetro.read.page.replace.edit.ReplaceEditActivity
import com.belmetro.read.page.rss.favorites.RssFavoritesActivity
import com.belmetro.read.page.rss.source.manage.RssSourceActivity
import com.belmetro.read.page.rss.subscription.RuleSubActivity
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
    /**
     * The container needs an id because a fragment transaction can only add into a view that has
     * one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.pre_fragment }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores MyPreferenceFragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.pre_fragment, MyPreferenceFragment()).commit()
    }

    /**
     * The theme mode (0 follow the system, 1 day, 2 night); a change is applied once the list closes (MultiDispatcher).
     * The welcome images (WelcomeConfigFragment), default covers (CoverConfigFragment), the source and rule
     * managers and the log open from here.
     */
    class MyPreferenceFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
                addPreference(ListPreference(requireContext()).apply {
                    key = "themeMode"
                    setTitle(R.string.theme_mode)
                    entries = resources.getStringArray(R.array.theme_mode)
                    // These are strings because ListPreference stores a String; the default "0"
                    // matches applyThemeMode's fallback, so an unset value follows the system.
                    entryValues = arrayOf("0", "1", "2")
                    setDefaultValue("0")
                    summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                    onPreferenceChangeListener = MultiDispatcher(this@MyPreferenceFragment, 0)
                })
                // each opens its page in place of this list
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.welcome_image)
                    // The fragment is created from its class name, so it needs a public
                    // no-argument constructor.
                    fragment = WelcomeConfigFragment::class.java.name
                })
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.default_cover)
                    fragment = CoverConfigFragment::class.java.name
                })
                // the managers of the app's sources and rules, each its own screen
                listOf(
                    R.string.book_source_manage to BookSourceActivity::class.java,
                    R.string.rss_source_manage to RssSourceActivity::class.java,
                    R.string.rss_favorites to RssFavoritesActivity::class.java,
                    R.string.rule_subscription to RuleSubActivity::class.java,
                    R.string.remote_book to RemoteBookActivity::class.java,
                    R.string.replace_rule to ReplaceEditActivity::class.java
                ).forEach { (title, screen) ->
                    addPreference(Preference(requireContext()).apply {
                        // A tap starts the activity with no extras, so ReplaceEditActivity looks
                        // up an "id" of -1 and uses a new ReplaceRule when nothing is found.
                        setTitle(title)
                        intent = Intent(requireContext(), screen)
                    })
                }
                // the app's log (AppLogDialog)
                addPreference(Preference(requireContext()).apply {
                    setTitle(R.string.log)
                    setOnPreferenceClickListener {
                        // The dialog is shown in this fragment's child manager, and returning true
                        // marks the click as handled.
                        AppLogDialog().show(childFragmentManager, "appLogDialog")
                        true
                    }
                })
            }
        }

        /**
         * Reads the saved value, so a new choice takes effect only after the preference has stored
         * it; a change listener runs before that save.
         */
        fun applyThemeMode() {
            // "1" gives light, "2" gives dark, and any other string, the unset default included,
            // follows the system.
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
