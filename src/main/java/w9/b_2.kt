package w9

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The title bar listener under its short names: a title, b right, c left (back). */
interface b_2 : OnTitleBarListener {
    fun a()
    fun b()
    fun c()

    override fun onTitleClick(titleBar: TitleBar) = a()
    override fun onRightClick(titleBar: TitleBar) = b()
    override fun onLeftClick(titleBar: TitleBar) = c()
}
