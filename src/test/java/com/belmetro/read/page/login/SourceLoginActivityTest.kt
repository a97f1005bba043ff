package com.belmetro.read.page.login

import android.content.Intent
import android.os.Looper
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SourceLoginActivityTest {

    @Test
    fun aSourceWithoutLoginUiLogsInOnItsPageOtherwiseThroughItsForm() {
        appDb.bookSourceDao.insert(
            BookSource(bookSourceUrl = "https://web.example", loginUrl = "https://web.example/login"),
            BookSource(bookSourceUrl = "https://form.example", loginUi = """[{"name":"user"},{"name":"password"}]""")
        )
        val web = open("https://web.example")
        assertTrue(web.supportFragmentManager.findFragmentByTag("webViewLogin") is WebViewLoginFragment)
        val form = open("https://form.example")
        assertTrue(form.supportFragmentManager.findFragmentByTag("SourceLoginDialog") is SourceLoginDialog)
    }

    private fun open(key: String): SourceLoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SourceLoginActivity::class.java).putExtra("key", key)
        val activity = Robolectric.buildActivity(SourceLoginActivity::class.java, intent).setup().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.fragments.isNotEmpty()) return activity
            Thread.sleep(10)
        }
        throw AssertionError("no login screen for $key: " + activity.supportFragmentManager.fragments)
    }
}
