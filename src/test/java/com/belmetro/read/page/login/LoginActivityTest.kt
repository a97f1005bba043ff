/*
 * Checks two parts of LoginActivity. The privacy line's clickable spans open SecretActivity with
 * type 0 or 1, in text order. A full Google sign-in runs against the local BookServer: the test
 * clicks the button, fills in the SignInHubActivity it starts with an email and a name, and passes
 * that result back by hand. It then waits until the activity finishes with the user, who must also
 * be the only row in the user table.
 */
package com.belmetro.read.page.login

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belmetro.read.R
import com.belmetro.read.page.secret.SecretActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import com.google.android.gms.auth.api.signin.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun privacyAndDisclaimerLinksOpenTheirPages() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val privacy = activity.findViewById<TextView>(R.id.tv_privacy)!!
        val text = privacy.text as Spanned
        // Sorting by start offset ties each link's index to its place in the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("隐私政策", "免责声明"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // The index doubles as the expected type extra: the first link sends 0, the second 1.
        links.forEachIndexed { type, link ->
            link.onClick(privacy)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(SecretActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getIntExtra("type", -1))
        }
    }

    @Test
    fun googleSignInLogsInAtTheServerStoresTheUserAndFinishes() {
        BookServer.start()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.bt_google)!!.performClick()
        // The dialog appears on the click, before any account is chosen.
        assertTrue(activity.loginDialog.isShowing)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, request.component!!.className)

        // Built from the requested intent, the sign-in screen takes a typed email and display name
        // and returns them when button1 is pressed.
        val screen = Robolectric.buildActivity(SignInHubActivity::class.java, request).setup().get()
        screen.findViewById<EditText>(android.R.id.text1)!!.setText("bo@example.com")
        screen.findViewById<EditText>(android.R.id.text2)!!.setText("Bo")
        screen.findViewById<View>(android.R.id.button1)!!.performClick()
        shadowOf(activity).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // The server call runs asynchronously; polling stops as soon as the activity finishes.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertFalse(activity.loginDialog.isShowing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The user comes back as a Serializable extra named user and carries the nickname typed on
        // the sign-in screen.
        val user = shadowOf(activity).resultIntent.getSerializableExtra("user") as User
        assertEquals("Bo", user.nickName)
        // Exactly one user is stored, and it equals the one returned.
        assertEquals(listOf(user), appDb.userDao.getUser)
    }
}
