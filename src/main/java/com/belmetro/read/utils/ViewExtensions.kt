package com.belmetro.read.utils

import android.view.View
import android.widget.RadioGroup

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** VISIBLE when visible is true, else GONE; null counts as false. */
fun View.visible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/** Pads the view's top by inset, keeping its other paddings. */
fun View.setTopInset(inset: Int) {
    setPadding(paddingLeft, inset, paddingRight, paddingBottom)
}

/** The position of the checked child of this group, or -1. */
fun RadioGroup.getIndexById(id: Int): Int {
    for (i in 0 until childCount) if (getChildAt(i).id == id) return i
    return -1
}

