/*
 * Covers Google sign-in from LoginActivity when it does not end in a login. In one case the
 * account screen closes with no account. In the other an account is chosen while the API base URL
 * points at a closed port. signIn plays the round trip by hand: it clicks the Google button,
 * builds SignInHubActivity from the started intent, fills it in or finishes it, then passes its
 * result back. Either way the login dialog must be gone, an error toast shown and the activity
 * still open.
 */
package com.belmetro.read.page.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.network.ApiClients
import com.belmetro.read.R
import com.google.android.gms.auth.api.signin.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** Sign-in that fails: the account screen left without an account, or no server to log in at. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityErrorTest {
    /**
     * Built once for each test instance, so each test starts from a fresh login screen.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun signIn(email: String?) {
        activity.findViewById<View>(R.id.bt_google)!!.performClick()
        // The sign-in screen is started for a result, so its intent comes from the shadow's record
        // of started activities.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(SignInHubActivity::class.java, request).setup().get()
        if (email != null) {
            screen.findViewById<EditText>(android.R.id.text1)!!.setText(email)
            screen.findViewById<View>(android.R.id.button1)!!.performClick()
        } else {
            // Finishing without a choice leaves the result code at RESULT_CANCELED.
            screen.finish()
        }
        // Hands the screen's result code and data to the waiting login activity.
        shadowOf(activity).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun noServerShowsTheNetworkError() {
        // a loopback port nothing listens on
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiClients.BASE_URL, "http://127.0.0.1:$port/")
        signIn("cy@example.com")
        val error = activity.getString(R.string.no_network_error)
        // The failing request ends off the main thread, so the toast is polled for up to 500
        // rounds.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == error) break
            Thread.sleep(10)
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertFalse(activity.loginDialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingTheAccountScreenShowsTheResultCode() {
        signIn(null)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast is the failure text followed by the code; RESULT_CANCELED is 0.
        assertEquals(activity.getString(R.string.login_failed_code) + Activity.RESULT_CANCELED, ShadowToast.getTextOfLatestToast())
        assertFalse(activity.loginDialog.isShowing)
        assertFalse(activity.isFinishing)
    }
}
