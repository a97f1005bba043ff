/*
 * Offers two image preferences for the splash screen, stored under welcomeImagePath and
 * welcomeImagePathDark. selectImage is launched with their request codes, 221 for day and 222 for
 * night. The picked image is handled by the MultiDispatcher registered as the launcher's callback.
 */
package com.belmetro.read.page.config

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.bridge.MultiDispatcher
import com.belmetro.read.R
import com.belmetro.read.utils.SelectImageContract

/** The splash screen's images (day and night): a picked image is copied and its path kept (MultiDispatcher). */
class WelcomeConfigFragment : ImageConfigFragment() {
    @JvmField val requestWelcomeImage = 221
    @JvmField val requestWelcomeImageDark = 222
    /**
     * Registered at construction so the launcher exists before the fragment starts.
     */
    override val selectImage = registerForActivityResult(SelectImageContract(), MultiDispatcher(this, 0) as ActivityResultCallback<SelectImageContract.Result>)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
            addPreference(imagePreference("welcomeImagePath", R.string.welcome_image, requestWelcomeImage))
            addPreference(imagePreference("welcomeImagePathDark", R.string.welcome_image_dark, requestWelcomeImageDark))
        }
    }
}
