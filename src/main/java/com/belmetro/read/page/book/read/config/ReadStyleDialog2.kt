/*
 * Lists every saved style as a horizontal row of swatches and shows the current text size. The
 * minus and plus buttons are handled by two listener objects, each given this dialog and case 2.
 * refreshStyle paints the dialog's root with the selected style's background, or white when the
 * colour string does not parse.
 */
package com.belmetro.read.page.book.read.config

import app.read.ui.DialogClickDispatcher
import app.book.listeners.ReadActionClickListener

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ItemClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadStyle2Binding
import com.belmetro.read.databinding.ItemReadStyleBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

/** The read styles in a row; a tap selects one (ItemClickListener). */
class ReadStyleDialog2 : BaseDialogFragment(R.layout.dialog_read_style2) {
    val binding by viewBinding(DialogReadStyle2Binding::bind)
    @JvmField val styleAdapter = StyleAdapter()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvStyle.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvStyle.adapter = styleAdapter
        styleAdapter.setList(ReadBookConfig.configList)
        binding.tvTextSize.text = ReadBookConfig.textSize.toString()
        binding.tvSizeMinus.setOnClickListener(DialogClickDispatcher(this, 2))
        binding.tvSizePlus.setOnClickListener(ReadActionClickListener(this, 2))
    }

    /** The dialog takes the selected style's background. */
    fun refreshStyle() = binding.root.setBackgroundColor(
        runCatching { Color.parseColor(ReadBookConfig.durConfig.bgStr) }.getOrDefault(Color.WHITE)
    )

    inner class StyleAdapter : BaseBindingAdapter<ReadBookConfig.Config, ItemReadStyleBinding>() {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) = ItemReadStyleBinding.inflate(inflater, parent, false)

        override fun convert(holder: VBViewHolder<ItemReadStyleBinding>, item: ReadBookConfig.Config) {
            holder.binding.ivStyle.text = item.name.ifBlank { "文字" }
            holder.binding.ivStyle.setBackgroundColor(runCatching { Color.parseColor(item.bgStr) }.getOrDefault(Color.WHITE))
            // The selected mark comes from comparing the row position with styleSelect, so a
            // change of selection only shows once the rows are rebound.
            holder.binding.styleView.isSelected = holder.layoutPosition == ReadBookConfig.styleSelect
            // The click listener is made anew on every bind, tied to this holder and case 1.
            holder.binding.ivStyle.setOnClickListener(ItemClickListener(holder.binding, this@ReadStyleDialog2, holder, 1))
        }
    }
}
