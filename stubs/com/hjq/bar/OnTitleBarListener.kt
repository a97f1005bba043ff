// Stand-in for the TitleBar library's click listener (com.hjq.bar, not served): left (back), title
// and right clicks, each with nothing to do unless overridden.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}
    fun onTitleClick(titleBar: TitleBar) {}
    fun onRightClick(titleBar: TitleBar) {}
}
