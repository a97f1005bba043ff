// Stands in for the title-bar library com.hjq.bar (TitleBar), which is not served: its click listener.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}
    fun onTitleClick(titleBar: TitleBar) {}
    fun onRightClick(titleBar: TitleBar) {}
}
