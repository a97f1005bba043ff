package wf

object o {
    @JvmStatic
    fun <T> c0(array: Array<T>): List<T> = array.toList()
}
