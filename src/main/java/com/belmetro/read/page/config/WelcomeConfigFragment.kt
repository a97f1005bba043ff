package com.belmetro.read.page.config

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.bridge.MultiDispatcher
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.utils.SelectImageContract

/** The splash screen's images (day and night): a picked image is copied and its path kept (MultiDispatcher). */
class WelcomeConfigFragment : PreferenceFragmentCompat() {
    @JvmField val requestWelcomeImage = 221
    @JvmField val requestWelcomeImageDark = 222
    val selectImage = registerForActivityResult(SelectImageContract(), MultiDispatcher(this, 0) as ActivityResultCallback<SelectImageContract.Result>)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
            addPreference(imagePreference("welcomeImagePath", R.string.welcome_image, requestWelcomeImage))
            addPreference(imagePreference("welcomeImagePathDark", R.string.welcome_image_dark, requestWelcomeImageDark))
        }
    }

    private fun imagePreference(key: String, title: Int, request: Int) = Preference(requireContext()).apply {
        this.key = key
        isPersistent = false
        setTitle(title)
        summary = PrefsUtils.getString(requireContext(), key)
        setOnPreferenceClickListener { selectImage.launch(request); true }
    }

    /** The image saved under key: its path is stored and shown. */
    fun putImagePath(key: String, path: String) {
        PrefsUtils.putString(requireContext(), key, path)
        findPreference<Preference>(key)?.summary = path
    }
}
