/*
 * Runs the sign-in callback classes against FirebaseAuth under Robolectric and checks what each
 * hands its handler. It covers success responses, account collisions mapped to codes 3, 5 or 13,
 * cancellation from the dispatcher, and phone verification events. Task listeners run on the main
 * looper, so each case idles it before reading the handler's result.
 */
package app.auth

import android.os.Looper
import app.ui2.PhoneVerification
import app.ui2.PhoneVerificationCallbacks
import auth.AuthException
import auth.CredentialCollisionException
import auth.OAuthProvider
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.data.model.PhoneNumberVerificationRequiredException
import com.firebase.ui.auth.data.model.UserCancellationException
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.ui.phone.PhoneNumberVerificationHandler
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import errors.CollisionException
import errors.UiException
import errors.UpgradeConflictException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SignInListenersTest {
    private val auth = FirebaseAuth.getInstance()

    /**
     * Builds a three-part token whose middle part is the unpadded URL-safe Base64 of a JSON
     * payload. sub comes from the email's hashCode, so equal addresses give equal sub values.
     */
    private fun googleToken(email: String): String {
        val payload = """{"iss":"accounts.google.com","sub":"${email.hashCode()}","email":"$email","name":"N"}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"
    }

    /**
     * Drains the main looper's queue so pending task listeners run before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun successListenersReportTheProviderUserAndWhetherItIsNew() {
        val google = OAuthProvider("google.com")
        val first = GenericIdpSignInHandler()
        auth.signInWithCredential(GoogleAuthProvider.getCredential(googleToken("a@x.org"), null))
            .addOnSuccessListener(GenericSignInSuccessListener(first, google))
        val again = GenericIdpSignInHandler()
        auth.signInWithCredential(GoogleAuthProvider.getCredential(googleToken("a@x.org"), null))
            .addOnSuccessListener(LinkedSignInSuccessListener(again, google))
        idle()
        // Both sign-ins use one address. The first reports a new user and the second, through the
        // linked listener, reports the user as not new.
        val response = first.result.value
        assertEquals(listOf("google.com", "a@x.org", true), listOf(response.providerType, response.user.email, response.isNewUser))
        assertEquals(false, again.result.value.isNewUser)
    }

    @Test
    fun aCollisionIsReportedByTheMethodsTheAddressSignsInWith() {
        auth.signInWithCredential(GoogleAuthProvider.getCredential(googleToken("b@x.org"), null))
        val tried = GithubAuthCredential("token")
        // Feeds an account-exists error for email, tried with the given provider, and returns the
        // exception the handler ends with.
        fun collide(email: String, provider: String): Exception {
            val handler = GenericIdpSignInHandler()
            SignInFailureHandler(handler, auth, FlowParameters(), OAuthProvider(provider))
                .onFailure(CredentialCollisionException("ERROR_ACCOUNT_EXISTS", "exists", email, tried))
            idle()
            return handler.result.exception
        }
        // An address with no account gives a UiException with code 3.
        assertEquals(3, (collide("nobody@x.org", "github.com") as UiException).errorCode)
        // Trying the provider the address already uses gives code 5, carrying the attempted
        // credential for linking.
        val conflict = collide("b@x.org", "google.com") as UpgradeConflictException
        assertEquals(5, conflict.errorCode)
        assertSame(tried, conflict.response.credentialForLinking)
        // A different provider gives code 13 with that provider and the address.
        val collision = collide("b@x.org", "github.com") as CollisionException
        assertEquals(listOf(13, "github.com", "b@x.org"), listOf(collision.errorCode, collision.providerId, collision.email))
        assertSame(tried, collision.credential)

        val handler = GenericIdpSignInHandler()
        val other = IllegalStateException("offline")
        // Any other exception reaches the handler as the same object.
        SignInFailureHandler(handler, auth, FlowParameters(), OAuthProvider("github.com")).onFailure(other)
        assertSame(other, handler.result.exception)
    }

    @Test
    fun failureDispatcherReportsCancelAndCollisionInFirebaseUiTerms() {
        fun report(e: Exception): Exception {
            val handler = GenericIdpSignInHandler()
            FailureDispatcher(handler, OAuthProvider("github.com")).onFailure(e)
            return handler.result.exception
        }
        // A closed web flow becomes a user cancellation, while other auth errors pass through
        // unchanged.
        assertTrue(report(AuthException("ERROR_WEB_CONTEXT_CANCELED", "closed")) is UserCancellationException)
        val refused = AuthException("ERROR_INVALID_CREDENTIAL", "bad")
        assertSame(refused, report(refused))
        val tried = GithubAuthCredential("token")
        val collision = report(CredentialCollisionException("ERROR_ACCOUNT_EXISTS", "exists", "c@x.org", tried)) as CollisionException
        assertEquals(listOf(13, "github.com", "c@x.org"), listOf(collision.errorCode, collision.providerId, collision.email))
        assertSame(tried, collision.credential)
    }

    @Test
    fun phoneEventsBecomeResults() {
        val handler = PhoneNumberVerificationHandler()
        val callbacks = PhoneVerificationCallbacks(handler, "+4912345")
        val token = PhoneAuthProvider.ForceResendingToken()
        // Sending the code stores the verification id and resend token on the handler and reports
        // that the number needs verification.
        callbacks.onCodeSent("vid", token)
        assertEquals(listOf("vid", token), listOf(handler.f, handler.g))
        assertEquals("+4912345", (handler.result.exception as PhoneNumberVerificationRequiredException).phoneNumber)
        val credential = PhoneAuthCredential("vid", "123456", false, "+4912345", false, null, null)
        // Automatic completion reports a PhoneVerification with the number, the credential and
        // true.
        callbacks.onVerificationCompleted(credential)
        assertEquals(PhoneVerification("+4912345", credential, true), handler.result.value)
    }
}
