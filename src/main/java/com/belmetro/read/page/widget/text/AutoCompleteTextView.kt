package com.belmetro.read.page.widget.text

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** A text field that offers a fixed list of values to pick from as well as free text. */
class AutoCompleteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatAutoCompleteTextView(context, attrs) {

    init {
        threshold = 0
    }

    fun setFilterValues(vararg values: String) {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, values))
    }
}
