/*
 * Drives the source login screen under Robolectric: each test stores a BookSource in appDb, opens
 * SourceLoginActivity with that source's URL as the "key" extra, and checks which login fragment
 * appears or what the form sends. open() idles the main looper until the activity holds a
 * fragment, so every test starts with a login screen already shown. Tests that submit use a local
 * server from serve, whose handler records the request body, and wait for the activity to finish
 * before asserting.
 */
package com.belmetro.read.page.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.await
import testutil.serve

@RunWith(RobolectricTestRunner::class)
class SourceLoginActivityTest {

    @Test
    fun aSourceWithoutLoginUiLogsInOnItsPageOtherwiseThroughItsForm() {
        // A source with only loginUrl is expected to get the web view login tagged "webViewLogin";
        // one with a loginUi field list gets the form dialog.
        appDb.bookSourceDao.insert(
            BookSource(bookSourceUrl = "https://web.example", loginUrl = "https://web.example/login"),
            BookSource(bookSourceUrl = "https://form.example", loginUi = """[{"name":"user"},{"name":"password"}]""")
        )
        val web = open("https://web.example")
        assertTrue(web.supportFragmentManager.findFragmentByTag("webViewLogin") is WebViewLoginFragment)
        val form = open("https://form.example")
        assertTrue(form.supportFragmentManager.findFragmentByTag("SourceLoginDialog") is SourceLoginDialog)
    }

    @Test
    fun okKeepsTheFormsValuesAsLoginInfoAndPostsThemToTheLoginUrl() {
        var posted = ""
        // The handler runs on the server's thread and answers "{}"; posted is read only after the
        // activity finishes.
        val url = serve { posted = it.requestBody.reader().readText(); "{}" }
        // The relative loginUrl "login" is expected to reach this same server, since the posted
        // body is checked below.
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = url, loginUrl = "login", loginUi = """[{"name":"user"},{"name":"password"}]"""))
        val activity = open(url)
        val dialog = (activity.supportFragmentManager.fragments[0] as SourceLoginDialog).dialog as AlertDialog
        // Destructuring needs at least two EditTexts; focus order is expected to follow the
        // loginUi order, user then password.
        val (user, password) = dialog.window!!.decorView.getFocusables(View.FOCUS_FORWARD).filterIsInstance<EditText>()
        user.setText("ann")
        password.setText("pw")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { activity.isFinishing }
        assertEquals("user=ann&password=pw", posted)
        assertEquals("""{"user":"ann","password":"pw"}""", appDb.bookSourceDao.getBookSource(url)!!.loginInfo)
    }

    @Test
    fun aFailedLoginIsToldAndLeavesNoEmptyScreen() {
        val url = serve { "{}" }
        // Nothing is expected to answer on port 1 of the loopback address, so the login request
        // fails.
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = url, loginUrl = "http://127.0.0.1:1/login", loginUi = """[{"name":"user"}]"""))
        val activity = open(url)
        ((activity.supportFragmentManager.fragments[0] as SourceLoginDialog).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Even on failure the activity must finish, and its latest toast must begin with "登录失败".
        await { activity.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"))
    }

    private fun open(key: String): SourceLoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SourceLoginActivity::class.java).putExtra("key", key)
        val activity = Robolectric.buildActivity(SourceLoginActivity::class.java, intent).setup().get()
        // Up to 300 rounds of idling plus a 10 ms sleep, about three seconds of real time, before
        // giving up.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.fragments.isNotEmpty()) return activity
            Thread.sleep(10)
        }
        throw AssertionError("no login screen for $key: " + activity.supportFragmentManager.fragments)
    }
}
