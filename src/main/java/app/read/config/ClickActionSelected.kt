/*
 * Saves the action chosen for a tap zone and shows its name on the zone's cell. The open class
 * does all the work; its six subclasses add nothing and differ only in name.
 */
package app.read.config

import android.view.View
import android.widget.TextView
import app.ui.PrefsUtils
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog

/** The action picked for a tap zone: saved under the zone cell's tag, shown on the cell. */
open class ClickActionSelected(private val dialog: ClickActionConfigDialog, private val view: View) : (Int) -> Unit {
    override fun invoke(action: Int) {
        // The view's tag must be a String key or the cast throws; the preference is written before
        // the label changes.
        PrefsUtils.putInt(dialog.requireContext(), view.tag as String, action)
        (view as? TextView)?.text = dialog.actionName(action)
    }
}

class NavigationActionConfig(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)

class ShortcutActionConfig(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)

class NextActionConfig(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)

class ToggleActionConfig(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)

class ClickActionCallback(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)

class ClickActionResultCallback(dialog: ClickActionConfigDialog, view: View) : ClickActionSelected(dialog, view)
