/*
 * Each row of the read_fonts string array maps to the family at the same index in fonts, so the
 * array and fonts must keep the same length and order.
 */
package com.belmetro.read.page.font

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.PrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.R

/** Picks the reading font among the system's families; the pick is kept under "readFont" and the page takes it. */
class FontSelectDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fonts = arrayOf("", "serif", "sans-serif", "monospace")
        val names = resources.getStringArray(R.array.read_fonts)
        // A stored value not found in fonts gives -1, which coerceAtLeast turns into 0: the first
        // row, the same one as the empty default.
        val checked = fonts.indexOf(PrefsUtils.getString(requireContext(), "readFont", "")).coerceAtLeast(0)
        return AlertDialog.Builder(requireContext()).setTitle(R.string.read_font)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                PrefsUtils.putString(requireContext(), "readFont", fonts[which])
                // The pick is saved before "upConfig" is posted, so whoever handles that event
                // reads the new font.
                LiveEventBus.get<Boolean>("upConfig").post(true)
                dialog.dismiss()
            }.create()
    }
}
