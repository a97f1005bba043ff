/*
 * Sets the global page animation from the button picked in the read-style dialog, then refreshes
 * the reader.
 */
package app.read.config

import android.widget.RadioGroup
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.model.ReadBook
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.book.read.config.ReadStyleDialog
import com.belmetro.read.utils.getIndexById

/** Applies the page animation chosen in the read-style dialog. */
class PageAnimCheckListener(private val dialog: ReadStyleDialog) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val book = ReadBook.book
        // Clears the book's own animation so that only the global value set next applies.
        book?.pageAnim = null
        // Stores the position of the checked button in rgPageAnim as the animation.
        ReadBookConfig.pageAnim = dialog.binding.rgPageAnim.getIndexById(checkedId)
        (dialog.activity as? ReadBookActivity)?.upPageAnim()
        // Reloads the content so the new animation is used.
        ReadBook.loadContent(false)
    }
}
