/*
 * Lists every stored txt table-of-contents rule as a radio button and tracks one chosen name in
 * selectedName. The inner adapter reads that name when binding and writes it on a tap. The name
 * starts from the "selectedName" argument. Cancel and OK are wired to dispatcher objects with
 * codes 3 and 1.
 */
package com.belmetro.read.page.book.toc.rule

import app.read.ui.DialogClickDispatcher

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.read.config.DialogClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogTxtTocRuleBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.TxtTocRule

/** Picks the chapter-title rule of a local txt book; OK tells the host activity (Callback). */
class TxtTocRuleDialog() : BaseDialogFragment(R.layout.dialog_txt_toc_rule, true) {

    /**
     * The name goes into arguments rather than a field because the framework keeps arguments when
     * it recreates the fragment through the empty constructor.
     */
    constructor(selectedName: String?) : this() {
        arguments = bundleOf("selectedName" to selectedName)
    }

    lateinit var binding: DialogTxtTocRuleBinding
    @JvmField var selectedName: String? = null
    val adapter by lazy { TocRegexAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogTxtTocRuleBinding.bind(view)
        selectedName = arguments?.getString("selectedName")
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The rules are read from the database once, when the view is made, in DAO order.
        adapter.items.addAll(appDb.txtTocRuleDao.all)
        binding.tvCancel.setOnClickListener(DialogClickDispatcher(this, 3))
        binding.tvOk.setOnClickListener(DialogClickListener(this, 1))
    }

    inner class TocRegexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter keeps no selection of its own; it compares each rule against the dialog's
         * selectedName.
         */
        @JvmField val items = ArrayList<TxtTocRule>()

        override fun getItemCount() = items.size

        /**
         * Each row is a bare RadioButton built in code, not inflated from a layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(RadioButton(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rule = items[position]
            (holder.itemView as RadioButton).apply {
                text = rule.name
                // Matching is by name, so rules that share a name all show as checked.
                isChecked = rule.name == selectedName
                setOnClickListener {
                    selectedName = rule.name
                    // Rebinding every row is what unchecks the previous choice, since the buttons
                    // are not in a RadioGroup.
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface Callback {
        fun onRuleSelected(rule: String)
    }
}
