/*
 * Opens SecretActivity once per type extra. Type 0 must show the privacy policy title with the
 * privacy.txt asset, and type 1 the disclaimer title with privacy1.txt. In both cases the bar's
 * left view must finish the activity.
 */
package com.belmetro.read.page.secret

import android.content.Intent
import com.belmetro.read.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecretActivityTest {

    @Test
    fun typeChoosesPolicyOrDisclaimerWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        for ((type, title, file) in listOf(Triple(0, R.string.privacy_policy, "privacy.txt"), Triple(1, R.string.disclaimer, "privacy1.txt"))) {
            val activity = Robolectric.buildActivity(SecretActivity::class.java,
                Intent(app, SecretActivity::class.java).putExtra("type", type)).setup().get()
            assertEquals(app.getString(title), activity.binding.bar.titleView.text.toString())
            // The asset is decoded as UTF-8 and compared whole. The isNotBlank check keeps two
            // empty texts from matching trivially.
            val text = app.assets.open(file).readBytes().toString(Charsets.UTF_8)
            assertEquals(text, activity.binding.content.text.toString())
            assertTrue(text.isNotBlank())
            activity.binding.bar.leftView.performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
