/*
 * Writes a file into the cache directory and opens it in FileAssociationActivity with an
 * ACTION_VIEW intent, one test per kind of file. A JSON theme file should bring up
 * ImportThemeDialog under the tag theme, and its confirm button stores the theme and finishes the
 * activity. A plain text file should finish the activity after starting ReadBookActivity for the
 * new shelf book.
 */
package com.belmetro.read.page.association

import testutil.await
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.belmetro.read.R
import com.belmetro.read.manage.config.ThemeConfig
import com.belmetro.read.page.book.read.ReadBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileAssociationActivityTest {

    /**
     * Each call overwrites any earlier file of that name and returns the activity after setup.
     */
    private fun open(name: String, text: String): FileAssociationActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.writeText(text)
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
        return Robolectric.buildActivity(FileAssociationActivity::class.java, intent).setup().get()
    }

    @Test
    fun aThemeFileOpensTheThemeImportWhichSavesIt() {
        val activity = open("night.json", """{"themeName":"Night","isNightTheme":true,"primaryColor":"#000000"}""")
        await { activity.supportFragmentManager.findFragmentByTag("theme") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("theme") as ImportThemeDialog
        // Confirm is tapped only once the dialog lists the one theme in the file.
        await { dialog.adapter.value.itemCount == 1 }
        dialog.requireView().findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        await { activity.isFinishing }
        assertEquals(listOf("Night"), ThemeConfig.configList.map { it.themeName })
    }

    @Test
    fun aTextFileIsAddedToTheShelfAndOpenedInTheReader() {
        val activity = open("story.txt", "第1章 开始\n很久以前。")
        await { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, next.component!!.className)
        // Only the end of bookUrl is checked, so the test does not depend on the rest of the path.
        assertTrue(next.getStringExtra("bookUrl")!!.endsWith("story.txt"))
    }
}
