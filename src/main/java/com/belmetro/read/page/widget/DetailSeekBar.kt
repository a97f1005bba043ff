/*
 * A titled seek bar with reduce and add buttons and a value label, built from an inflated layout
 * whose SeekBar reports to this view. The title, the maximum and optional theme colouring come
 * from XML attributes in init. The value label changes on every progress change, while onChanged
 * fires only when a touch drag ends.
 */
package com.belmetro.read.page.widget

import app.ui2.ViewClickListener
import app.ui2.ViewClickListener2
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import com.belmetro.read.R
import com.belmetro.read.databinding.ViewDetailSeekBarBinding
import theme.ThemeColors
import theme.ThemeStore

class DetailSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * The first access inflates the layout and adds its root to this frame; init reads it, so the
     * child views exist once construction is done.
     */
    val binding by lazy {
        val view = ViewDetailSeekBarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(view.root)
        return@lazy view
    }

    /**
     * Reads and writes go straight to the inner SeekBar, so the value is not stored twice.
     */
    var max: Int
        get() = binding.seekBar.max
        set(value) {
            binding.seekBar.max = value
        }

    fun getProgress(): Int {
        return binding.seekBar.progress
    }

    fun setProgress(value: Int) {
        binding.seekBar.progress = value
    }

    /**
     * While null, the label shows the progress as plain digits.
     */
    var valueFormat: ((value: Int) -> String)? = null

    /**
     * Exposed to Java as a public field rather than a getter and setter.
     */
    @JvmField var onChanged: ((value: Int) -> Unit)? = null

    init {
        // Attributes are read by position: 0 is the colour switch (default false), 1 the maximum
        // (default 0), 2 the title. Nothing may be read from a after recycle.
        context.obtainStyledAttributes(attrs, R.styleable.DetailSeekBar).let { a ->
            val autoGetColor = a.getBoolean(0, false)
            binding.tvTitle.text = a.getText(2)
            binding.seekBar.setMax(a.getInteger(1, 0))
            a.recycle()
            if (autoGetColor && !isInEditMode) {
                // A background luminance of 0.5 or more counts as dark; a white background (1.0)
                // gives true.
                val dark = ColorUtils.calculateLuminance(ThemeStore.backgroundColor(context)) >= 0.5
                val color = ThemeColors.primaryTextColor(context, dark)
                binding.tvTitle.setTextColor(color)
                binding.ivReduce.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.ivAdd.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.tvValue.setTextColor(color)
            }
        }
        binding.ivReduce.setOnClickListener(ViewClickListener2(this, 9))
        binding.ivAdd.setOnClickListener(ViewClickListener(this, 6))
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Runs for progress set in code as well, since fromUser is not checked, so setProgress also
     * refreshes the label.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        valueFormat?.invoke(progress)?.let {
            binding.tvValue.text = it
        } ?: binding.tvValue.run {
            text = "$progress"
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The only place onChanged is called, so progress set in code updates the label but never
     * reaches onChanged.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onChanged?.invoke(binding.seekBar.progress)
    }

}
