/*
 * Fills the dialog's method, body, headers and body-type fields, then clicks OK. The callback
 * given at construction receives the option as one JSON string. In the expected string, headers
 * stay a JSON string nested inside the option, with the body type added to it as Content-Type
 * after the typed headers.
 */
package app.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The url option form: OK hands on the whole form as the option's JSON. */
@RunWith(RobolectricTestRunner::class)
class UrlOptionEditDialogTest {

    @Test
    fun okGivesTheWholeFormWithTheBodyTypeAsContentType() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var option = ""
        // option changes only through this callback, so it stays empty unless OK reached it.
        val dialog = UrlOptionEditDialog(activity) { option = it }
        dialog.show()
        dialog.binding.editMethod.setText("POST")
        dialog.binding.editBody.setText("key=1")
        dialog.binding.editHeaders.setText("""{"User-Agent":"x"}""")
        dialog.binding.etBodyType.setText("application/json")
        dialog.binding.tvOk.performClick()
        assertEquals(
            """{"method":"POST","headers":"{\"User-Agent\":\"x\",\"Content-Type\":\"application/json\"}","body":"key=1"}""",
            option
        )
    }
}
