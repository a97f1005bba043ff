/*
 * Maps the title bar library's three click callbacks to methods without arguments, so implementers
 * handle left, title and right clicks without the TitleBar parameter.
 */
package titlebar

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** A screen's title bar clicks: left is back. */
interface TitleBarListener : OnTitleBarListener {
    fun onLeftClick()
    fun onTitleClick()
    fun onRightClick()

    override fun onLeftClick(titleBar: TitleBar) = onLeftClick()
    override fun onTitleClick(titleBar: TitleBar) = onTitleClick()
    override fun onRightClick(titleBar: TitleBar) = onRightClick()
}
