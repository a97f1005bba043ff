/*
 * Marks the edit screen's result as OK, then finishes it so the caller sees success.
 */
package app.bookinfo.edit

import android.app.Activity
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity

class ActivityFinisher(private val activity: BookInfoEditActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
