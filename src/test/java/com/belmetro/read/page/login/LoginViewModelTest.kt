/*
 * Drives LoginViewModel.googleLogin with the local BookServer running. In the success case, the
 * test creates a Google account through SignInHubActivity, signs it in to FirebaseAuth and passes
 * that user's ID token to the model. It then waits for userResult and checks that the user was
 * stored. In the refusal case, errorCode must be set while userResult stays null and the user
 * table is unchanged. await polls a reader after each main looper idle and returns its first
 * non-null value.
 */
package com.belmetro.read.page.login

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.belmetro.read.sql.appDb
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * Built once for each test instance, so userResult and errorCode start empty in every test.
     */
    private val model = LoginViewModel(RuntimeEnvironment.getApplication())

    @Before
    fun startServer() {
        BookServer.start()
    }

    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun signedInAccountLogsInAtTheServerAndIsStored() {
        // A plain host activity is enough to build the Google sign-in client.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = GoogleSignIn.getClient(host, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("web").build()).e()
        // The sign-in screen is started from the client's intent and filled with a mixed-case
        // email and a display name.
        val screen = Robolectric.buildActivity(SignInHubActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(android.R.id.text1)!!.setText("Ann@Example.com")
        screen.findViewById<EditText>(android.R.id.text2)!!.setText("Ann")
        screen.findViewById<android.view.View>(android.R.id.button1)!!.performClick()
        // Pressing button1 must finish the screen with RESULT_OK before the account is read from
        // its result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val account = com.google.android.gms.auth.api.signin.a.a(shadowOf(screen).resultIntent).k(u5.b_2::class.java) as GoogleSignInAccount

        val signIn = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.c, null))
        // Waits until the Firebase sign-in task succeeds, then reads its user's ID token; passing
        // false means no forced refresh.
        val token = await { signIn.takeIf { it.isSuccessful }?.result?.user }.getIdToken(false).result.token
        model.googleLogin(token)

        // userResult is set once the server accepts the token.
        val user = await { model.userResult.value }
        assertEquals("Ann", user.nickName)
        assertEquals(listOf(user), appDb.userDao.getUser)
    }

    @Test
    fun aRefusedLoginReportsAnErrorAndStoresNoUser() {
        // The table's contents before the call are kept for the final comparison.
        val stored = appDb.userDao.getUser
        model.googleLogin("")
        // Only the arrival of an error code is awaited; its value is not checked.
        await { model.errorCode.value }
        assertEquals(null, model.userResult.value)
        assertEquals(stored, appDb.userDao.getUser)
    }
}
