package titlebar

/** The app's title-bar listener: back (left), title and right clicks, handed to TitleBar.a(...). */
interface TitleBarListener : w9.b_2 {
    fun onLeftClick()
    fun onTitleClick()
    fun onRightClick()

    override fun a() = onTitleClick()
    override fun b() = onRightClick()
    override fun c() = onLeftClick()
}
