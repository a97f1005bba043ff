/*
 * Builds the backup preference screen in code rather than from XML. A local helper adds five
 * EditTextPreferences for the WebDav keys, in call order. One plain preference holds the local
 * backup folder. Tapping that preference launches HandleFileContract in DIR mode, and the result
 * goes to the callback given to registerForActivityResult.
 */
package com.belmetro.read.page.config

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.room.DrmSessionFactory
import androidx.room.ExtractorRestorer
import androidx.room.WebDavEditTextBinder
import com.belmetro.read.R
import com.belmetro.read.page.document.HandleFileContract
import utils.AppUtils

/** Backup settings: the WebDav server, account and folder, and the local backup folder. */
class BackupConfigFragment : PreferenceFragmentCompat() {

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    val selectBackupPath = registerForActivityResult(HandleFileContract(), ExtractorRestorer(0) as ActivityResultCallback<HandleFileContract.Result>)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val ctx = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(ctx)
        // Each call sets key, title and an optional bind listener, then adds the preference to the
        // screen, so the order of the calls below is the order shown.
        fun edit(key: String, title: Int, binder: EditTextPreference.OnBindEditTextListener?) =
            EditTextPreference(ctx).apply {
                this.key = key
                setTitle(title)
                setOnBindEditTextListener(binder)
                screen.addPreference(this)
            }
        // SimpleSummaryProvider shows the stored text, or the library's "not set" text when it is
        // empty.
        edit("webDavUrl", R.string.web_dav_url, null).summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        edit("webDavAccount", R.string.web_dav_account, null).summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        // The password gets no summary provider, so its value is never shown on the screen.
        edit("webDavPassword", R.string.web_dav_password, DrmSessionFactory())
        edit("webDavDir", R.string.web_dav_dir, WebDavEditTextBinder()).summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        edit("webDavDeviceName", R.string.web_dav_device_name, app.ui.b_2())
        screen.addPreference(Preference(ctx).apply {
            key = "backupUri"
            setTitle(R.string.backup_path)
            summaryProvider = Preference.SummaryProvider<Preference> {
                // Read each time the summary is asked for, not once, and falls back to the unset
                // string while backupPath is null.
                AppUtils.backupPath ?: getString(R.string.backup_path_unset)
            }
            setOnPreferenceClickListener {
                // Only the mode is set, with no title, extra actions or file data, so
                // HandleFileActivity offers just the folder choice.
                selectBackupPath.launch { mode = HandleFileContract.DIR }
                true
            }
        })
        // Assigning the screen last makes the fragment show everything added above.
        preferenceScreen = screen
    }

    override fun onResume() {
        super.onResume()
        // The picked folder is stored by the result callback; show it.
        findPreference<Preference>("backupUri")?.let { it.summaryProvider = it.summaryProvider }
    }
}
