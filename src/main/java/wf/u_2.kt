package wf

object u_2 {
    @JvmStatic
    fun <E> T(list: MutableList<E>): E = list.removeAt(list.lastIndex)
}
