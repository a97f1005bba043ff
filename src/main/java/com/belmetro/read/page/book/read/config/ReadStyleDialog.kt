/*
 * Fills the style panel from ReadBookConfig and ReadBook: the page-animation radio group, the text
 * size and a list of every saved style. changeStyle moves the selected index, rebinds the old and
 * new rows, refreshes the size label and posts "upConfig". editConfig saves the config, reloads
 * the list and selects the index before opening the style editor; showItemMenu just forwards to
 * it.
 */
package com.belmetro.read.page.book.read.config

import app.book.listeners.ViewActionClickListener
import app.base.ActionClickListener

import app.changesource.ClickHandler
import app.changesource.ViewClickListener
import app.ui2.SafeClickListener
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import app.read.config.PageAnimCheckListener
import app.read.config.ReadStyleLongClickListener
import app.read.config.StyleItemClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogReadBookStyleBinding
import com.belmetro.read.databinding.ItemReadStyleBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.model.ReadBook
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The reader's style panel: page animation (the book's own choice or the global one), text size
 * and the list of styles; a tap selects a style, a long press edits it (BgTextConfigDialog); font,
 * indent and padding open their pickers.
 */
class ReadStyleDialog : BaseDialogFragment(R.layout.dialog_read_book_style) {
    val binding by viewBinding(DialogReadBookStyleBinding::bind)
    private lateinit var styleAdapter: StyleAdapter

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A book-level animation wins over the global one. The code is used as a child index of
        // the radio group, so a code with no matching child leaves nothing checked.
        val anim = ReadBook.book?.pageAnim ?: ReadBookConfig.pageAnim
        binding.rgPageAnim.getChildAt(anim)?.let { binding.rgPageAnim.check(it.id) }
        binding.rgPageAnim.setOnCheckedChangeListener(PageAnimCheckListener(this))
        binding.tvTextSize.text = ReadBookConfig.textSize.toString()
        binding.tvTip.setOnClickListener(ViewActionClickListener(this, 2))
        binding.tvAddStyle.setOnClickListener(ActionClickListener(this, 6))
        binding.tvTextFont.setOnClickListener(ClickHandler(this, 2))
        binding.tvTextIndent.setOnClickListener(ViewClickListener(this, 1))
        binding.tvPadding.setOnClickListener(SafeClickListener(this, 4))
        styleAdapter = StyleAdapter()
        binding.rvStyle.adapter = styleAdapter
        styleAdapter.setItems(ReadBookConfig.configList)
    }

    fun changeStyle(index: Int) {
        val old = ReadBookConfig.styleSelect
        // Reselecting the current style does nothing, so no rebind or "upConfig" post happens.
        if (index == old) return
        ReadBookConfig.styleSelect = index
        // Both rows are rebound so their selected marks swap, since onBindItem compares each row's
        // position with styleSelect.
        styleAdapter.notifyItemChanged(old)
        styleAdapter.notifyItemChanged(index)
        binding.tvTextSize.text = ReadBookConfig.textSize.toString()
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }

    fun showItemMenu(index: Int) = editConfig(index)

    /** Selects the style and opens it for editing. */
    fun editConfig(index: Int) {
        // the list may have a new style (kept at once)
        ReadBookConfig.save()
        // The list is reset from configList after saving, so a newly added style's index exists in
        // the adapter before changeStyle notifies it.
        styleAdapter.setItems(ReadBookConfig.configList)
        changeStyle(index)
        // The editor is shown on parentFragmentManager, so it is a sibling of this panel rather
        // than its child.
        BgTextConfigDialog().show(parentFragmentManager, "bgTextConfig")
    }

    /**
     * The adapter is inner so binds can read styleSelect and listeners can reach the dialog. It
     * calls requireContext() when built, so it is created only inside onFragmentCreated.
     */
    private inner class StyleAdapter : RecyclerAdapter<ReadBookConfig.Config, ItemReadStyleBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemReadStyleBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemReadStyleBinding, item: ReadBookConfig.Config, payloads: MutableList<Any>) {
            binding.ivStyle.apply {
                // A blank name shows a fixed placeholder label. A colour string that
                // Color.parseColor rejects falls back to black text or a white background.
                text = item.name.ifBlank { "文字" }
                setTextColor(runCatching { Color.parseColor(item.textColor) }.getOrDefault(Color.BLACK))
                setBackgroundColor(runCatching { Color.parseColor(item.bgStr) }.getOrDefault(Color.WHITE))
            }
            binding.styleView.isSelected = holder.layoutPosition == ReadBookConfig.styleSelect
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemReadStyleBinding) {
            binding.ivStyle.setOnClickListener(StyleItemClickListener(binding, this@ReadStyleDialog, holder))
            binding.ivStyle.setOnLongClickListener(ReadStyleLongClickListener(true, binding, this@ReadStyleDialog, holder))
        }
    }
}
