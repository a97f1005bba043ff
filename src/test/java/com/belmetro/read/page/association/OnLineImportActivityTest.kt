/*
 * Opens OnLineImportActivity with an import link whose path names rssSource and whose src
 * parameter holds an encoded URL. After one idle of the main looper it expects an
 * ImportRssSourceDialog under the tag rssSource.
 */
package com.belmetro.read.page.association

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnLineImportActivityTest {

    @Test
    fun anRssSourceLinkOpensTheRssSourceImport() {
        val link = Uri.parse("app://import/rssSource?src=" + Uri.encode("http://127.0.0.1:1/rss.json"))
        val activity = Robolectric.buildActivity(OnLineImportActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("rssSource") is ImportRssSourceDialog)
    }
}
