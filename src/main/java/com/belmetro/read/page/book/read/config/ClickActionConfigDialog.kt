package com.belmetro.read.page.book.read.config

import app.listeners.ActionClickListener3
import app.click.ShortcutClickListener
import app.click.NavigationClickListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.read.config.ClickActionCallback
import app.read.config.ClickActionResultCallback
import app.read.config.NextActionConfig
import app.read.config.ToggleActionConfig
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogClickActionConfigBinding
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * The reader's tap zones: each cell shows the action a tap there does; tapping a cell offers the
 * actions and the one picked is saved in the preferences under the cell's tag (clickActionTL ...).
 * The centre stays the menu.
 */
class ClickActionConfigDialog : BaseDialogFragment(R.layout.dialog_click_action_config, true) {

    val binding by viewBinding(DialogClickActionConfigBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            listOf(tvTopLeft, tvTopCenter, tvTopRight, tvMiddleLeft, tvMiddleRight, tvBottomLeft, tvBottomRight)
                .forEach { it.text = actionName(getAction(it.tag as String)) }
            // The cells are the cases of app/click Navigation 4, Shortcut 3, Next 3, Toggle 2,
            // app/listeners ActionClickListener3 3, app/book/listeners BookInfoAction 1 and
            // BookSourceAction 1, and close DialogClickListener2 4 (all pending); until they are in
            // the build each cell runs its case here.
            tvTopLeft.setOnClickListener(NavigationClickListener(this@ClickActionConfigDialog, 4))
            tvTopCenter.setOnClickListener(ShortcutClickListener(this@ClickActionConfigDialog, 3))
            tvTopRight.setOnClickListener { selectAction(NextActionConfig(this@ClickActionConfigDialog, it)) }
            tvMiddleLeft.setOnClickListener { selectAction(ToggleActionConfig(this@ClickActionConfigDialog, it)) }
            tvMiddleRight.setOnClickListener(ActionClickListener3(this@ClickActionConfigDialog, 3))
            tvBottomLeft.setOnClickListener { showActionSelector(ClickActionCallback(this@ClickActionConfigDialog, it)) }
            tvBottomRight.setOnClickListener { showActionSelector(ClickActionResultCallback(this@ClickActionConfigDialog, it)) }
            ivClose.setOnClickListener(app.listeners.DialogClickListener2(this@ClickActionConfigDialog, 4))
        }
    }

    /** Offers the actions; success gets the code of the one picked. */
    fun selectAction(success: (Int) -> Unit) {
        val codes = actions.keys.toList()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_action)
            .setItems(codes.map { actionName(it) }.toTypedArray()) { _, which -> success(codes[which]) }
            .show()
    }

    fun showActionSelector(success: (Int) -> Unit) = selectAction(success)

    /** The action saved for the zone key, or the zone's default. */
    fun getAction(key: String) = PrefsUtils.getInt(requireContext(), key, defaultActions[key] ?: 0)

    fun actionName(action: Int) = getString(actions[action] ?: R.string.click_action_none)

    companion object {
        /** Action codes: -1 nothing, 0 the menu, 1 next page, 2 previous page, 3 next chapter, 4 previous chapter. */
        val actions = linkedMapOf(
            -1 to R.string.click_action_none,
            0 to R.string.click_action_menu,
            1 to R.string.click_action_next_page,
            2 to R.string.click_action_prev_page,
            3 to R.string.click_action_next_chapter,
            4 to R.string.click_action_prev_chapter
        )

        val defaultActions = mapOf(
            "clickActionTL" to 2, "clickActionTC" to 2, "clickActionTR" to 1,
            "clickActionML" to 2, "clickActionMR" to 1,
            "clickActionBL" to 2, "clickActionBR" to 1
        )
    }
}
