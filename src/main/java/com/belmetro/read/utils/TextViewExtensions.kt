package com.belmetro.read.utils

import android.widget.TextView

/** Shows the text, and the view with it. */
fun TextView.showText(text: CharSequence?) {
    this.text = text
    visible()
}
