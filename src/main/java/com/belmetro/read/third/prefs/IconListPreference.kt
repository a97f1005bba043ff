/*
 * Replaces the list preference's own choice dialog with a fragment dialog that lists the entry
 * values as plain text rows. onClick passes the values to IconDialog through its arguments bundle
 * and sets onChanged. onChanged stores the picked value once the change listener accepts it, then
 * closes the dialog. The dialog binds a recycler view from its layout and fills its adapter from
 * those arguments.
 */
package com.belmetro.read.third.prefs

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogSourceGroupManageBinding
import ui.actions.ItemMenuClickListener

/** A list preference whose choices are picked in IconDialog; the entry picked becomes the value. */
class IconListPreference(context: Context, attrs: AttributeSet? = null) : ListPreference(context, attrs) {

    override fun onClick() {
        // Without a FragmentActivity there is no fragment manager to show the dialog with, so the
        // tap does nothing.
        val activity = context as? FragmentActivity ?: return
        val dialog = IconDialog()
        // The values themselves are shown, not the entries, so a row's text is exactly what gets
        // stored.
        dialog.arguments = Bundle().apply { putCharSequenceArray("entries", entryValues) }
        // A change listener returning false keeps the old value. The dialog closes either way,
        // allowing state loss so a late pick after the state is saved does not throw.
        dialog.onChanged = { value ->
            if (callChangeListener(value)) setValue(value)
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(activity.supportFragmentManager, "iconDialog")
    }

    /** The choices, one row each; a tap hands the row's value to onChanged. */
    class IconDialog : BaseDialogFragment(R.layout.dialog_source_group_manage, true) {
        @JvmField
        var onChanged: ((String) -> Unit)? = null

        override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
            val adapter = Adapter(requireContext())
            DialogSourceGroupManageBinding.bind(view).recyclerView.let {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = adapter
            }
            adapter.setItems(arguments?.getCharSequenceArray("entries")?.toList())
        }

        inner class Adapter(context: Context) : RecyclerAdapter<CharSequence, ViewBinding>(context) {
            override fun onCreateBinding(parent: ViewGroup): ViewBinding {
                // This padding is in raw pixels, not dp.
                val view = TextView(context).apply { setPadding(32, 24, 32, 24) }
                return ViewBinding { view }
            }

            override fun onBindItem(holder: ItemViewHolder, binding: ViewBinding, item: CharSequence, payloads: MutableList<Any>) {
                (binding.root as TextView).text = item
            }

            override fun setListeners(holder: ItemViewHolder, binding: ViewBinding) {
                binding.root.setOnClickListener(ItemMenuClickListener(this, holder, this@IconDialog))
            }
        }
    }
}
