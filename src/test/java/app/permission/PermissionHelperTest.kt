/*
 * Drives PermissionHelper on a bare activity. A test sets the permission to ask for and a grant
 * callback, enqueues the request, idles the main looper, and reads PermissionQueue.currentRequest,
 * which must be null once a request is over. With CAMERA granted beforehand, the callback runs
 * without a system prompt. Without it, the test answers the recorded system request with a denial,
 * which brings up the rationale dialog; its negative button ends the request.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.belmetro.read.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A permission request through the queue: granted at once, or asked and denied with a rationale. */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    /**
     * Built fresh for each test, since JUnit makes a new instance of the class per test method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun grantedPermissionRunsTheGrantCallback() {
        // Granting through the application's shadow makes the permission check pass, so the grant
        // callback runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        var granted = false
        PermissionHelper(activity).apply {
            requestPermissions(Manifest.permission.CAMERA)
            setGrantCallback { granted = true }
            // Enqueued only after the permission and callback are set, so the request runs with
            // both in place.
            enqueueRequest()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(granted)
        assertNull(PermissionQueue.currentRequest)
    }

    @Test
    fun deniedPermissionShowsTheRationaleAndCancelEndsTheRequest() {
        var granted = false
        PermissionHelper(activity).apply {
            requestPermissions(Manifest.permission.CAMERA)
            // Setting a message resource on the request gives the rationale dialog its text.
            _request.messageResId = R.string.dialog_title
            setGrantCallback { granted = true }
            enqueueRequest()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Robolectric records the prompt but gives no answer, so the denial is fed back through
        // onRequestPermissionsResult with the recorded request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(granted)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PermissionQueue.currentRequest)
    }

    @Test
    fun aDetachedFragmentGivesNoContext() {
        // A Fragment never attached to an activity yields null from getContext.
        assertNull(FragmentContextHolder(androidx.fragment.app.Fragment()).getContext())
    }
}
