/*
 * Builds the read-settings view binding by inflating a layout, looking up each required child view
 * by id, and packing the root, three switches and the title bar into an
 * ActivityReadSettingBinding. As a zero-argument function it can serve directly as a lazy
 * initializer. The constructor flag decides whether the root also becomes the activity's content
 * view.
 */
package com.belmetro.read.page.book.read

import android.widget.LinearLayout
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBindings
import com.hjq.bar.TitleBar
import com.kyleduo.switchbutton.SwitchButton
import com.belmetro.read.databinding.ActivityReadSettingBinding

// Inflates the settings layout and binds its views; throws if a required view is missing.
class BindingFactory(private val activity: ComponentActivity, private val setContentView: Boolean) :
    () -> ActivityReadSettingBinding {
    /**
     * Lookups run in a fixed order and stop at the first absent view. The three LinearLayouts are
     * only checked for presence and are not kept in the binding.
     */
    override fun invoke(): ActivityReadSettingBinding {
        val view = activity.layoutInflater.inflate(2131492914, null, false)
        // id always holds the id currently being looked up, so when a check fails the exception at
        // the end names exactly that view.
        var id = 2131296861
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296861) != null) {
            id = 2131296900
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296900) != null) {
                id = 2131296911
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296911) != null) {
                    id = 2131297426
                    val autoChangeSourceSwitch = ViewBindings.findChildViewById<SwitchButton>(view, 2131297426)
                    if (autoChangeSourceSwitch != null) {
                        id = 2131297427
                        val selectTextSwitch = ViewBindings.findChildViewById<SwitchButton>(view, 2131297427)
                        if (selectTextSwitch != null) {
                            id = 2131297428
                            val volumeKeyPageSwitch = ViewBindings.findChildViewById<SwitchButton>(view, 2131297428)
                            if (volumeKeyPageSwitch != null) {
                                id = 2131297509
                                val titleBar = ViewBindings.findChildViewById<TitleBar>(view, 2131297509)
                                if (titleBar != null) {
                                    // The cast assumes the inflated root is a LinearLayout; any
                                    // other root type throws ClassCastException here.
                                    val root = view as LinearLayout
                                    val binding = ActivityReadSettingBinding(
                                        root, autoChangeSourceSwitch,
                                        selectTextSwitch, volumeKeyPageSwitch, titleBar
                                    )
                                    // Inflation passed no parent, so with false the root stays
                                    // unattached until the caller places it.
                                    if (setContentView) {
                                        activity.setContentView(root)
                                    }
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
