/*
 * Callback interface whose onSelected receives the chosen index.
 */
package app.bottombar

interface OnIndexChangedListener {
        fun onSelected(index: Int)
    }
