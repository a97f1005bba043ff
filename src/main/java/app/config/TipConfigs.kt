package app.config

/** What a tip slot of the reader's page shows: tipValues[i] is the value of the name getNames()[i]. */
object TipConfigs {
    const val NONE = 0
    const val BOOK_NAME = 1
    const val CHAPTER_TITLE = 2
    const val TIME = 3

    @JvmField
    val tipValues: Array<Int> = arrayOf(NONE, BOOK_NAME, CHAPTER_TITLE, TIME)

    private val names = listOf("无", "书名", "章节标题", "时间")

    @JvmStatic
    fun getNames(): List<String> = names

    fun getName(value: Int) = names.getOrNull(tipValues.indexOf(value)) ?: names[0]
}
