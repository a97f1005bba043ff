package com.belmetro.read.dialog

import android.os.Bundle
import android.view.View
import app.ui.listeners.DialogActionClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogRateBinding

/**
 * Asks the reader to rate the app: four or five stars offer the store page, fewer the feedback
 * screen (the action's label tells which).
 */
class RateDialog : BaseDialogFragment(R.layout.dialog_rate) {
    lateinit var binding: DialogRateBinding

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogRateBinding.bind(view)
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.tvAction.setText(if (rating < 4) R.string.rate_feedback else R.string.rate_now)
        }
        binding.tvAction.setOnClickListener(DialogActionClickListener(this, 0))
    }
}
