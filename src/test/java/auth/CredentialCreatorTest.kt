/*
 * Checks the Parcelable round trip of GoogleAuthCredential and ActionCodeSettings. Each is written
 * into one Parcel, read back in order with the test's class loader, and compared field by field.
 * The second test passes GoogleAuthCredentialCreator a parcel built through y5.b with ids 9, 2 and
 * 30. It expects only the id-2 string to be kept, as the access token, and the whole parcel to be
 * consumed.
 */
package auth

import android.os.Parcel
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.GoogleAuthCredential
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialCreatorTest {

    @Test
    fun parcelledCredentialsComeBackWholeThroughTheCreators() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(GoogleAuthCredential("h.p.s", null), 0)
        parcel.writeParcelable(ActionCodeSettings("https://a/b", null, "ios", "pkg", true, "21", false, "zh", 7, "link"), 0)
        // Writing leaves the position at the end of the data, so it is rewound before reading.
        parcel.setDataPosition(0)
        val google = parcel.readParcelable<GoogleAuthCredential>(javaClass.classLoader)!!
        assertEquals(listOf("h.p.s", null), listOf(google.idToken, google.accessToken))
        val s = parcel.readParcelable<ActionCodeSettings>(javaClass.classLoader)!!
        assertEquals(
            listOf("https://a/b", null, "ios", "pkg", true, "21", false, "zh", 7, "link"),
            listOf(s.url, s.iosBundleId, s.iosAppStoreId, s.androidPackageName, s.androidInstallApp,
                s.androidMinimumVersion, s.handleCodeInApp, s.locale, s.requestType, s.dynamicLinkDomain)
        )
        parcel.recycle()
    }

    @Test
    fun fieldsOfUnknownIdAreSkipped() {
        val parcel = Parcel.obtain()
        val start = y5.b.begin(parcel)
        y5.b.string(parcel, 9, "later version")
        y5.b.string(parcel, 2, "access")
        y5.b.longValue(parcel, 30, 5L)
        y5.b.end(parcel, start)
        parcel.setDataPosition(0)
        // The creator is called directly rather than through readParcelable, so the parcel carries
        // no class name ahead of its fields.
        val credential = GoogleAuthCredentialCreator().createFromParcel(parcel) as GoogleAuthCredential
        assertEquals(listOf(null, "access"), listOf(credential.idToken, credential.accessToken))
        // Position equal to size shows the creator read past the unknown ids to the end instead of
        // stopping early.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
    }
}
