package com.belmetro.read.page.about

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogRecyclerViewBinding
import com.belmetro.read.databinding.ItemAppLogBinding
import db.LogClickListener
import delegate.viewBinding
import app.log2.AppLogger
import app.ui.DialogUtils
import theme.ThemeColors
import ui.DateFormats
import java.util.Date

class AppLogDialog : BaseDialogFragment(R.layout.dialog_recycler_view, false), Toolbar.OnMenuItemClickListener {
    private val binding by viewBinding { DialogRecyclerViewBinding.bind(it.requireView()) }
    /**
     * Lazy so requireContext runs only after the fragment is attached.
     */
    private val logAdapter by lazy { LogAdapter(requireContext()) }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_clear -> {
                // Clears the shared list under the AppLogger monitor; the adapter holds its own
                // copy and is cleared separately.
                synchronized(AppLogger) {
                    AppLogger.logs.clear()
                }
                logAdapter.clearItems()
            }
        }
        // Returns true for every item, so any menu click counts as handled.
        return true
    }

    override fun onStart() {
        super.onStart()
        DialogUtils.setLayout(this, 0.9f, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolBar.setBackgroundColor(ThemeColors.primary(requireContext()))
        binding.toolBar.setTitle(R.string.log)
        binding.toolBar.inflateMenu(R.menu.my_menu)
        binding.toolBar.setOnMenuItemClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = logAdapter
        // toList hands the adapter a copy, so entries logged while the dialog is open do not show
        // until it is reopened.
        logAdapter.setItems(AppLogger.logs.toList())
    }

    inner class LogAdapter(context: Context) :
        RecyclerAdapter<Any, ViewBinding>(context) {

        override fun onCreateBinding(parent: ViewGroup): ItemAppLogBinding {
            val view = inflater.inflate(2131493054, parent, false)
            val tvMsg = ViewBindings.findChildViewById<TextView>(view, 2131297474)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297474))
            val tvDate = ViewBindings.findChildViewById<TextView>(view, 2131297476)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297476))
            // The item layout root must be a LinearLayout or this cast throws.
            return ItemAppLogBinding(view as LinearLayout, tvMsg, tvDate)
        }

        override fun onBindItem(
            holder: ItemViewHolder,
            binding: ViewBinding,
            item: Any,
            payloads: MutableList<Any>
        ) {
            (binding as ItemAppLogBinding).run {
                // A non-Pair item throws ClassCastException here; the Long and String parts are
                // unchecked until destructured and used.
                val (time, msg) = item as
                        Triple<Long, String, Throwable?>
                // time is epoch milliseconds, as Date(long) expects.
                tvDate.text = DateFormats.dateFormat.value.format(Date(time))
                tvMsg.text = msg
            }
        }

        override fun setListeners(holder: ItemViewHolder, binding: ViewBinding) {
            (binding as ItemAppLogBinding).run {
                root.setOnClickListener(
                    LogClickListener(this@LogAdapter, holder, this@AppLogDialog, 0))
            }
        }

    }
}
