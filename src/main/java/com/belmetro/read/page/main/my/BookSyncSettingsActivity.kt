/*
 * Shows the backup settings by placing BackupConfigFragment straight into the activity's root
 * content view, with no layout of its own.
 */
package com.belmetro.read.page.main.my

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.page.config.BackupConfigFragment

/** The mine page's sync entry: the backup settings (BackupConfigFragment). */
class BookSyncSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.mine_sync)
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, BackupConfigFragment()).commitNow()
        }
    }
}
