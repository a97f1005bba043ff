package app.ui

import android.app.Activity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import theme.ThemeColors

/** Window and dialog helpers shared by the screens. */
object DialogUtils {

    /** Lets the screen draw under the status bar. */
    @JvmStatic
    fun applyWindowFlags(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Colours the status bar; with fullScreen it is left transparent over the content. A
     * statusBarStyle of 0 picks light or dark icons from the colour.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, fullScreen: Boolean, statusBarStyle: Int) {
        val window = activity.window
        window.statusBarColor = if (fullScreen) android.graphics.Color.TRANSPARENT else color
        val light = if (statusBarStyle == 0) androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
        else statusBarStyle == 1
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Sizes a dialog fragment's window: widthPercent of the screen's width, and height. */
    @JvmStatic
    fun setLayout(dialog: DialogFragment, widthPercent: Float, height: Int) {
        val metrics = dialog.resources.displayMetrics
        dialog.dialog?.window?.setLayout((metrics.widthPixels * widthPercent).toInt(), height)
    }

    /** Sizes a dialog's window: widthPercent of the screen's width, and height. */
    @JvmStatic
    fun setLayout(dialog: android.app.Dialog, widthPercent: Float, height: Int) {
        val metrics = dialog.context.resources.displayMetrics
        dialog.window?.setLayout((metrics.widthPixels * widthPercent).toInt(), height)
    }

    /** Gives an alert dialog's buttons the theme's colour. */
    @JvmStatic
    fun applyStyle(dialog: AlertDialog) {
        val color = ThemeColors.primaryColor(dialog.context)
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
            .forEach { dialog.getButton(it)?.setTextColor(color) }
    }

    @JvmStatic
    fun showDialog(activity: FragmentActivity, dialog: DialogFragment) =
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)

    @JvmStatic
    fun showDialogFragment(activity: FragmentActivity, dialog: DialogFragment) = showDialog(activity, dialog)
}
